// Stand-in for the drug-dispensing machine, which cannot be reached here.
// Run: java stubs/DispensingMachine.java PORT. It reads the prescription posted as JSON and answers
// {"status":"200","message":...} built from the device number and the product ids it got, or an
// error status when a detail has no productid.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DispensingMachine {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", DispensingMachine::handle);
        server.start();
        System.out.println("dispensing machine stand-in on port " + args[0]);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(ex.getRequestURI().getPath() + " " + body);
        Matcher device = Pattern.compile("\"deviceNo\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        int start = body.indexOf("\"details\"");
        List<String> productIds = new ArrayList<>();
        boolean missing = start < 0;
        // each detail is one {...} object inside the details array
        Matcher detail = Pattern.compile("\\{[^{}]*\\}").matcher(start < 0 ? "" : body.substring(start));
        while (detail.find()) {
            Matcher id = Pattern.compile("\"productid\"\\s*:\\s*\"([^\"]*)\"").matcher(detail.group());
            if (id.find()) {
                productIds.add(id.group(1));
            } else {
                missing = true;
            }
        }
        String answer = missing || productIds.isEmpty() || !device.find()
                ? "{\"status\":\"500\",\"message\":\"every detail needs a productid, and a deviceNo is required\"}"
                : "{\"status\":\"200\",\"message\":\"device " + device.group(1) + " dispensing " + String.join(",", productIds) + "\"}";
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
