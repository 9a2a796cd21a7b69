/*
 * Reads stubs/backend_data.csv into a client map keyed by ID and a holdings list, then serves all
 * request paths from an HTTP server on a free loopback port, whose address baseUrl gives. A
 * handled request gets a 200 JSON reply wrapping a row list under ArrayOfResponse; an unknown path
 * or unknown client ID gives an empty list.
 */
package com.norvatec.app.investjaiswal;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the distributor back end, which can't be had here: an HTTP server on 127.0.0.1
 * that answers the app's four GETs from stubs/backend_data.csv (clients "C,ID,FullName,PANNo,
 * EmailId,MobileNo"; holdings "H,ClientID,AmcCode,AMC,AssetType,SchemeName,ClosingBal").
 */
public class BackEndStub {

    final Map<String, String[]> clients = new LinkedHashMap<>();
    final List<String[]> holdings = new ArrayList<>();
    private final HttpServer server;

    public BackEndStub() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/backend_data.csv"))) {
            String[] f = line.split(",");
            if (f[0].equals("C")) clients.put(f[1], f);
            else holdings.add(f);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String value = query.substring(query.indexOf('=') + 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/GetAUM_AMC")) {
            rows = sum(2, "AmcCode", 3, "AMC");
        } else if (path.equals("/GetAUM_Assets")) {
            rows = sum(4, "AssetType", 4, "AssetType");
        } else if (path.equals("/GetAUM_Schemes")) {
            for (String[] h : holdings) {
                if (!h[2].equals(value)) continue;
                Map<String, Object> row = row(h, 2, "AmcCode", 3, "AMC");
                row.put("ClosingBal", Double.parseDouble(h[6]));
                row.put("SchemeName", h[5]);
                row.put("ClientBasicInfoID", h[1]);
                row.put("ClientName", clients.get(h[1])[2]);
                rows.add(row);
            }
        } else if (path.equals("/GetClientProfileDetails") && clients.containsKey(value)) {
            String[] c = clients.get(value);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("FullName", c[2]);
            row.put("PANNo", c[3]);
            row.put("EmailId", c[4]);
            row.put("MobileNo", c[5]);
            rows.add(row);
        }
        byte[] body = new Gson().toJson(Collections.singletonMap("ArrayOfResponse", rows)).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** One row per distinct value of column key, with the sum of ClosingBal over its holdings. */
    private List<Map<String, Object>> sum(int key, String keyName, int label, String labelName) {
        Map<String, Map<String, Object>> totals = new LinkedHashMap<>();
        for (String[] h : holdings) {
            Map<String, Object> row = totals.computeIfAbsent(h[key], k -> row(h, key, keyName, label, labelName));
            row.put("ClosingBal", (Double) row.get("ClosingBal") + Double.parseDouble(h[6]));
        }
        return new ArrayList<>(totals.values());
    }

    private Map<String, Object> row(String[] h, int key, String keyName, int label, String labelName) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(keyName, h[key]);
        row.put(labelName, h[label]);
        row.put("ClosingBal", 0.0);
        return row;
    }
}
