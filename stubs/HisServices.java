// Stand-in for the hospital information system's `sys` and `outpatient` services, which cannot be
// had here. Run: java stubs/HisServices.java PORT. Every route answers a ResponseData whose data
// holds what it got: path, headers, query, body and an uploaded file's name and size. Registration
// adds a new outpatientNo, orderCharge a new payOrderNo; sysDictValueById answers a page of
// records of the type it was asked for, with the current and size the request gave.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HisServices {

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000);

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", HisServices::handle);
        server.start();
        System.out.println("HIS stand-in on port " + args[0]);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String data;
        if (path.endsWith("/sysDictValueById")) {
            data = dictPage(find(body, "type"), number(body, "current", "1"), number(body, "size", "10"));
        } else {
            StringBuilder sb = new StringBuilder("{\"path\":").append(quote(path));
            sb.append(",\"method\":").append(quote(ex.getRequestMethod()));
            for (String h : new String[]{"tenantId", "operatorId", "operatorName", "code"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null) {
                    sb.append(",\"").append(h).append("\":").append(quote(utf8(v)));
                }
            }
            sb.append(",\"query\":").append(quote(ex.getRequestURI().getRawQuery()));
            if (contentType.startsWith("multipart/")) {
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(body);
                if (m.find()) {
                    int end = body.indexOf("\r\n--" + contentType.replaceAll(".*boundary=", ""), m.end());
                    sb.append(",\"fileName\":").append(quote(utf8(m.group(1))));
                    sb.append(",\"fileSize\":").append(end - m.end());
                }
            } else if (!body.isEmpty()) {
                sb.append(",\"body\":").append(utf8(body));
            }
            if (path.endsWith("/quickTreatement") || path.endsWith("/netOutpatientRegistration")) {
                sb.append(",\"outpatientNo\":\"MZ").append(SEQ.incrementAndGet()).append('"');
            }
            if (path.endsWith("/orderCharge")) {
                sb.append(",\"payOrderNo\":\"PAY").append(SEQ.incrementAndGet()).append('"');
            }
            data = sb.append('}').toString();
        }
        byte[] out = ("{\"success\":true,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A page of two dictionary records of the asked type. */
    private static String dictPage(String type, String current, String size) {
        StringBuilder sb = new StringBuilder("{\"records\":[");
        for (int i = 1; i <= 2; i++) {
            sb.append(i > 1 ? "," : "").append("{\"type\":").append(quote(type))
                    .append(",\"label\":").append(quote(type + "-" + i)).append(",\"value\":\"").append(i).append("\"}");
        }
        return sb.append("],\"total\":2,\"size\":").append(size).append(",\"current\":").append(current).append('}').toString();
    }

    private static String number(String json, String key, String otherwise) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\d+)").matcher(json);
        return m.find() ? m.group(1) : otherwise;
    }

    private static String find(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? utf8(m.group(1)) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
