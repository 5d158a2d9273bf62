// Stand-in for the game's own server: a small HTTP server on 127.0.0.1 that answers every script the
// game's units (ru.solberen.units.GAMES and XXX0) post to, from what earlier requests stored, in
// memory. It serves its own address for the links, a price and the ads flag as plain settings, and
// refuses every licence question. Start it with: java -cp target/test-classes gameserver.GameServer [port]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    /** DiDs that the online licence costs (0: not on sale), and whether the game shows ads. */
    public int price = 100;
    public boolean ads = true;
    public final String address;

    private final HttpServer http;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, List<Result>> results = new HashMap<>();
    private final Map<String, Stats> stats = new HashMap<>();

    static class Account {
        String[] fields;    // email, city, country1, country2, sex, date, r01, r02, r03
        String pw, r05, r06;
        int dids;
        String[] lics = {"N".repeat(80), "N".repeat(80)};
        final Map<String, double[]> games = new HashMap<>();   // game: kon, best, rating
    }

    record Result(String name, int score) { }

    static class Stats {
        int runs, players, likes;
        String lastLike = "";
        final int[] wins = new int[4];
    }

    /** Listens on 127.0.0.1 at port, or at any free port when it is 0. */
    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("game server at " + new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).address);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String answer;
        synchronized (this) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        }
        byte[] out = (answer == null ? "refused" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 403 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The plain-text answer to a script, or null for a refusal. */
    private String answer(String script, Map<String, String> f) {
        String game = f.getOrDefault("game", "");
        Stats st = stats.computeIfAbsent(game, g -> new Stats());
        List<Result> table = results.computeIfAbsent(game, g -> new ArrayList<>());
        Account me = accounts.get(f.getOrDefault("nick", ""));
        boolean signedIn = me != null && me.pw.equals(f.get("pw"));
        switch (script) {
            case "linkwt.php":
            case "linkstat.php":
                return address;
            case "pay.php":
                return price + "\n" + address + "pay.html";
            case "showadv.php":
                return ads ? f.get("key") : "0";
            case "demo.php":
                return null;
            case "stat1.php":
                st.runs += Integer.parseInt(f.get("runs"));
                st.players += Integer.parseInt(f.get("first"));
                return "0";
            case "stat2.php":
                st.likes += Integer.parseInt(f.get("likes"));
                st.lastLike = f.get("name");
                return "0";
            case "stat3.php":
                for (int i = 1; i <= 3; i++) st.wins[i] += Integer.parseInt(f.get("w" + i));
                return "0";
            case "readstat.php":
                return st.runs + "\n" + st.players + "\n" + st.likes + "\n" + st.lastLike + "\n"
                        + st.wins[1] + "\n" + st.wins[2] + "\n" + st.wins[3];
            case "writeres.php": {
                Result r = new Result(f.get("name"), Integer.parseInt(f.get("score")));
                table.add(r);
                table.sort((a, b) -> b.score - a.score);
                return String.valueOf(table.indexOf(r) + 1);
            }
            case "kols.php":
                return String.valueOf(table.size());
            case "top10.php": {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Math.min(10, table.size()); i++)
                    sb.append(i + 1).append('\t').append(table.get(i).name).append('\t').append(table.get(i).score).append('\n');
                return sb.toString();
            }
            case "createac.php": {
                String nick = f.getOrDefault("nick", "");
                if (accounts.containsKey(nick)) return "1";
                if (nick.isEmpty() || f.getOrDefault("pw", "").isEmpty()) return "2";
                Account a = new Account();
                a.pw = f.get("pw");
                a.fields = new String[9];
                String[] names = {"email", "city", "country1", "country2", "sex", "dater", "r01", "r02", "r03"};
                for (int i = 0; i < names.length; i++) a.fields[i] = f.getOrDefault(names[i], "");
                a.r05 = f.getOrDefault("r05", "0");
                a.r06 = f.getOrDefault("r06", "0");
                accounts.put(nick, a);
                return "0";
            }
            case "readac.php":
                return signedIn ? "0\n" + String.join("\n", me.fields) + "\n" + me.dids + "\n" + me.r05 + "\n" + me.r06 : "1";
            case "kolac.php":
                return String.valueOf(accounts.size());
            case "readdids.php":
                return signedIn ? String.valueOf(me.dids) : null;
            case "savedids.php": {
                int dids = Integer.parseInt(f.get("dids"));
                if (!signedIn || me.dids + dids < 0) return null;
                me.dids += dids;
                return "0";
            }
            case "readlics.php":
                return signedIn ? me.lics[Integer.parseInt(f.get("part")) - 1] : null;
            case "savelics.php":
                if (!signedIn || f.getOrDefault("lics", "").length() < 80) return null;
                me.lics[Integer.parseInt(f.get("part")) - 1] = f.get("lics");
                return "0";
            case "readgame.php": {
                if (!signedIn) return null;
                double[] g = me.games.getOrDefault(game, new double[3]);
                return (int) g[0] + "\n" + (int) g[1] + "\n" + place(game, g[2]) + "\n" + g[2];
            }
            case "savegame.php":
                if (!signedIn) return null;
                me.games.put(game, new double[] {Integer.parseInt(f.get("kon")), Integer.parseInt(f.get("best")),
                        Double.parseDouble(f.get("rating"))});
                return "0";
            case "placeac.php":
                return String.valueOf(place(game, Double.parseDouble(f.get("rating"))));
            case "top10ac.php": {
                List<String> rated = new ArrayList<>();
                for (Map.Entry<String, Account> e : accounts.entrySet())
                    if (e.getValue().games.containsKey(game)) rated.add(e.getKey());
                rated.sort((a, b) -> Double.compare(accounts.get(b).games.get(game)[2], accounts.get(a).games.get(game)[2]));
                StringBuilder sb = new StringBuilder();
                for (String nick : rated.subList(0, Math.min(10, rated.size()))) {
                    Account a = accounts.get(nick);
                    sb.append(nick).append('\t').append(a.fields[2]).append('\t').append(a.fields[4]).append('\t')
                            .append(a.fields[1]).append('\t').append(a.games.get(game)[2]).append('\n');
                }
                return sb.toString();
            }
            default:
                return null;
        }
    }

    /** 1 + the number of the game's accounts rated above rating. */
    private int place(String game, double rating) {
        int place = 1;
        for (Account a : accounts.values())
            if (a.games.containsKey(game) && a.games.get(game)[2] > rating) place++;
        return place;
    }
}
