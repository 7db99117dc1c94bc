/*
 * Before each test, a local HTTP server starts on a free port, and UserFunctions' static
 * CSG_THAILAND_URL is set to it by reflection. Each request's POST body then comes back
 * URL-decoded inside a JSON reply, which assertSent compares with the expected form. A preset
 * non-JSON reply, or a stopped server, checks that a request returns null.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points UserFunctions' web service at a server on this machine that echoes the form it gets. */
@RunWith(RobolectricTestRunner.class)
public class UserFunctionsTest {
    private HttpServer server;
    /**
     * When set, this is sent back as it is instead of the echo; null means echo.
     */
    private String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when
        // building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The whole body is decoded before quoting, so escaped characters such as an & inside
            // a value come back as plain text.
            byte[] body = (reply != null ? reply : "{\"method\":" + JSONObject.quote(exchange.getRequestMethod())
                    + ",\"form\":" + JSONObject.quote(URLDecoder.decode(form, "UTF-8")) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The context at / handles every path, so any path in this URL reaches the handler.
        pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/sampleapp/wp-login.php?");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void pointAt(String url) throws Exception {
        Field field = UserFunctions.class.getDeclaredField("CSG_THAILAND_URL");
        field.setAccessible(true);
        field.set(null, url);
    }

    private static void assertSent(String form, Supplier<JSONObject> request) throws Exception {
        JSONObject answer = request.get();
        assertEquals("POST", answer.getString("method"));
        assertEquals(form, answer.getString("form"));
    }

    @Test
    public void eachRequestPostsItsFieldsAndReturnsTheReply() throws Exception {
        UserFunctions web = new UserFunctions();
        assertSent("action=register&user_login=ann&user_email=ann@example.com&user_tel=0812345678&doctor_name=Dr. Chai",
                () -> web.registerNewUser(" ann ", "ann@example.com", "0812345678", "Dr. Chai"));
        assertSent("action=register&user_rank=Ms&user_login=Ann&user_lastname=Lee&user_email=ann@example.com&user_tel=08&doctor_name=Dr",
                () -> web.registerNewUser("Ms", "Ann", "Lee", "ann@example.com", "08", "Dr"));
        JSONObject registration = new JSONObject("{\"a\":1}");
        assertSent("action=register&reg_data={\"a\":1}", () -> web.registerNewUser(registration));
        // Because the server decodes the body as a whole, the & in the password shows as plain
        // text here; the check confirms the value reached the form, not how it was escaped.
        assertSent("action=loginfrommobile&android_id=A1&email=ann@example.com&password=p&w",
                () -> web.userLogin("A1", "ann@example.com", "p&w"));
        // This call sends tag= where the others send action=.
        assertSent("tag=loginfrommobile&android_id=A1&email=ann@example.com&password=pw",
                () -> web.varidateUserLogin("A1", "ann@example.com", "pw"));
        assertSent("action=lostpassword&user_login=ann", () -> web.changePassword("ann"));
        assertSent("action=changeticket&ticket=T9&andro_id=A1", () -> web.changeTicket("A1", "T9"));
        assertSent("action=deleteuser&email=ann@example.com", () -> web.deleteUser("ann@example.com"));
    }

    @Test
    public void aReplyThatIsNotJsonOrNoServerGivesNull() throws Exception {
        reply = "<html>maintenance</html>";
        assertNull(new UserFunctions().changePassword("ann"));
        // With the server stopped, the connection fails, and the call still returns null.
        server.stop(0);
        assertNull(new UserFunctions().changePassword("ann"));
    }
}
