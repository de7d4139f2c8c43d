// Stand-in for the cloud receipt printer's API, which cannot be reached here.
// Run: java stubs/CloudPrinter.java PORT [FILE]. It takes the form post, checks that sn, content,
// stime and a 40-hex sig came, writes the receipt content to stdout (and appends it to FILE when
// one is given) and answers JSON with the id of the printed order.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CloudPrinter {

    private static final AtomicLong ORDERS = new AtomicLong();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> handle(ex, args.length > 1 ? args[1] : null));
        server.start();
        System.out.println("printer stand-in on port " + args[0]);
    }

    private static void handle(HttpExchange ex, String file) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        String sig = form.getOrDefault("sig", "");
        if (form.get("sn") == null || form.get("content") == null || form.get("stime") == null || !sig.matches("[0-9a-f]{40}")) {
            answer = "{\"ret\":-2,\"msg\":\"sn, content, stime and a 40-hex sig are required\",\"data\":null}";
        } else {
            String orderId = form.get("sn") + "_" + form.get("stime") + "_" + ORDERS.incrementAndGet();
            String receipt = "=== printer " + form.get("sn") + " order " + orderId + " ===\n" + form.get("content") + "\n";
            System.out.print(receipt);
            if (file != null) {
                Files.writeString(Paths.get(file), receipt, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            answer = "{\"ret\":0,\"msg\":\"ok\",\"data\":\"" + orderId + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
