/*
 * Runs each ConnectionHandler network call against a local JDK HttpServer that is started fresh
 * for every test. Each test checks the returned value and checks that the request carried
 * AppStatic._USER_AGENT as its User-Agent. The server sends a 3x2 PNG for /ad.png, echoes the body
 * of any POST, and answers everything else with two text lines. A second URL points at a port with
 * no listener, which drives every call down its failure path.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionHandlerTest {

    private HttpServer server;
    /**
     * userAgent is written by the server's handler on each request, and the tests read it after
     * the call returns.
     */
    private String base, deadUrl, userAgent;

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image is encoded in memory with a known 3x2 size, so the test can confirm that
        // decoding kept its dimensions.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, and base reads that port back once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // The path is checked before the method, so only /ad.png yields image bytes and
            // /ad.txt always gets text or an echo.
            byte[] body = exchange.getRequestURI().getPath().equals("/ad.png") ? png.toByteArray()
                    : "POST".equals(exchange.getRequestMethod()) ? exchange.getRequestBody().readAllBytes()
                    : "first line\nsecond line\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Binding a socket to port 0 and closing it at once leaves a port number with no listener,
        // so connections to deadUrl are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            deadUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/ad.png";
        }
        // This must be set before any call, since the tests assert that ConnectionHandler sends
        // this exact value as User-Agent.
        AppStatic._USER_AGENT = "TestAgent/1.0";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void imageIsDecodedAndAnythingElseGivesNull() {
        Bitmap bitmap = ConnectionHandler.get_AdsImagesFromUrl(base + "/ad.png");
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        assertEquals("TestAgent/1.0", userAgent);
        // /ad.txt still answers 200, so null here means the text bytes failed to decode as an
        // image, not that the request failed.
        assertNull(ConnectionHandler.get_AdsImagesFromUrl(base + "/ad.txt"));
        assertNull(ConnectionHandler.get_AdsImagesFromUrl(deadUrl));
    }

    @Test
    public void bothGetsGiveTheBodyWithItsLinesJoined() {
        // The body "first line\nsecond line\n" comes back as "first linesecond line": the line
        // breaks are dropped, not replaced by anything.
        assertEquals("first linesecond line", ConnectionHandler.getAppDataFrmUrl(base + "/ad.txt"));
        assertEquals("TestAgent/1.0", userAgent);
        // The value is cleared so the next assertion proves that get_DataFrmUrl2 sends the header
        // itself.
        userAgent = null;
        assertEquals("first linesecond line", ConnectionHandler.get_DataFrmUrl2(base + "/ad.txt"));
        assertEquals("TestAgent/1.0", userAgent);
        assertNull(ConnectionHandler.getAppDataFrmUrl(deadUrl));
        assertNull(ConnectionHandler.get_DataFrmUrl2(deadUrl));
    }

    @Test
    public void postSendsEveryFieldAndGivesTheReply() throws Exception {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put(AppStatic.PARAM_ID, "7");
        fields.put(AppStatic.PARAM_MODEL, "Pixel 9 & co");
        fields.put(AppStatic.PARAM_PKG, "com.games.apps.main");
        String reply = ConnectionHandler.sendAppPostData(base + "/post", fields);
        assertEquals("TestAgent/1.0", userAgent);
        HashMap<String, String> received = new HashMap<String, String>();
        // The reply is the encoded form echoed back. Splitting on & and = and then decoding
        // rebuilds the map, which only works if "Pixel 9 & co" was encoded, because a raw & would
        // split that field.
        for (String pair : reply.split("&")) {
            String[] field = pair.split("=");
            received.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
        }
        assertEquals(fields, received);
        // A null field map gives null rather than an empty POST.
        assertNull(ConnectionHandler.sendAppPostData(base + "/post", null));
    }
}
