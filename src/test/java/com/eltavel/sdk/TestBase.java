/*
 * Boots the application with MockMvc against two local MariaDB schemas and points every outside
 * URL at one in-process HTTP server. That server stores each request as a Hit and replies with
 * whatever answer returns. reset gives each test an empty hit list, the default answer and empty
 * tables.
 */
package com.eltavel.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Runs the service on sdk_test (mysql) and sdk_test3 (mysql3); every outside host is one local
 * HTTP server that records its hits.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class TestBase {

    /**
     * Path and query are kept raw, header names are lower-cased with only their first value kept,
     * and the body is read as UTF-8.
     */
    record Hit(String path, String query, Map<String, String> headers, String body) {
    }

    /**
     * Written by the handler thread and read by tests, hence a copy-on-write list.
     */
    static final List<Hit> HITS = new CopyOnWriteArrayList<>();
    /**
     * Carries both success/msg and status/message fields plus outpatientNo and payOrderNo, to suit
     * either reply shape.
     */
    static final String OK = "{\"success\":true,\"msg\":\"ok\",\"status\":\"200\",\"message\":\"done\","
            + "\"data\":{\"outpatientNo\":\"MZ77\",\"payOrderNo\":\"PAY77\"}}";
    /**
     * Tests may swap this per Hit; it is volatile so the handler thread sees the change.
     */
    static volatile Function<Hit, String> answer = hit -> OK;
    static final HttpServer SERVER;

    static {
        try {
            // Port 0 picks a free port, which is known once this static block ends, before Spring
            // reads properties.
            SERVER = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SERVER.createContext("/", ex -> {
            Map<String, String> headers = new java.util.HashMap<>();
            // Values are re-decoded from ISO-8859-1 bytes as UTF-8, so non-ASCII text sent in
            // UTF-8 is recorded readably.
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), new String(
                    v.get(0).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            Hit hit = new Hit(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    headers, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            HITS.add(hit);
            byte[] out = answer.apply(hit).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        SERVER.start();
    }

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        // All outside services share this base and differ only by path prefix, which is how a
        // Hit's path shows the service called.
        String base = "http://127.0.0.1:" + SERVER.getAddress().getPort();
        String db = "jdbc:mariadb://127.0.0.1:3306/sdk_test%s?createDatabaseIfNotExist=true";
        String ds = "spring.datasource.dynamic.datasource.";
        registry.add(ds + "mysql.url", () -> String.format(db, ""));
        registry.add(ds + "mysql3.url", () -> String.format(db, "3"));
        registry.add(ds + "mysql3.init.schema", () -> "classpath:db/schema.sql");
        registry.add("his.sys-url", () -> base + "/sys");
        registry.add("his.outpatient-url", () -> base + "/outpatient");
        registry.add("fe.api-url", () -> base + "/printer");
        registry.add("dispenser.base-url", () -> base + "/dispenser");
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void reset() {
        HITS.clear();
        answer = hit -> OK;
        // SHOW TABLES lists the default schema's tables, and the same names are deleted from
        // sdk_test3. Each table must therefore exist in both schemas, or the DELETE fails.
        for (String table : jdbc.queryForList("SHOW TABLES", String.class)) {
            jdbc.execute("DELETE FROM sdk_test." + table);
            jdbc.execute("DELETE FROM sdk_test3." + table);
        }
    }

    protected static org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder postJson(String url, String json) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(json);
    }
}
