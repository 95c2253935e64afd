// A plain stand-in for the ad server, which is not rebuilt here: it serves the files of a folder
// and echoes posted forms, so that ConnectionHandler's calls can run.
// Start: java stubs/AdServer.java PORT FOLDER
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                // One line: the User-Agent, a space, then the form body exactly as received.
                body = (exchange.getRequestHeaders().getFirst("User-Agent") + " "
                        + new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1")).getBytes("ISO-8859-1");
            } else {
                Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if (file.startsWith(folder) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                } else {
                    status = 404;
                    body = "not found\n".getBytes();
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Ad server stand-in on http://127.0.0.1:" + args[0] + "/ serving " + folder);
    }
}
