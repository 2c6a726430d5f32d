package com.zennoren.proa.retrofit;

import static org.junit.Assert.assertEquals;

import com.calrorix.sleeping.entity.HealthTypeData;
import com.calrorix.sleeping.entity.WebData;
import com.calrorix.sleeping.retrofit.api.HomePageApi;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Response;

/**
 * ProaSubscriber routes a failed request to the callback that tells the user what went wrong.
 */
public class ProaSubscriberTest {

    private HttpServer http;

    static class Recorder extends ProaSubscriber<WebData<HealthTypeData>> {
        String called;
        Response<?> response;

        @Override
        public void onError(Throwable e, Response<?> response) {
            called = "error";
            this.response = response;
        }

        @Override
        public void onInternetNoConnect(Throwable e) {
            called = "noConnect";
        }

        @Override
        public void onTimeOut(Throwable e) {
            called = "timeOut";
        }
    }

    @Before
    public void startServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/report/types", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.createContext("/report/current", ex -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        http.start();
    }

    @After
    public void stopServer() {
        http.stop(0);
    }

    private static Recorder call(String baseUrl, boolean slowPath) {
        HomePageApi api = new Proa(null, baseUrl, true, 1, null).createApi(HomePageApi.class);
        Recorder recorder = new Recorder();
        (slowPath ? api.currentHeartrate("", "[\"heartrate\"]") : api.reportTypes("")).subscribe((Recorder) recorder);
        return recorder;
    }

    @Test
    public void httpErrorGoesToOnErrorWithItsResponse() {
        Recorder recorder = call("http://127.0.0.1:" + http.getAddress().getPort() + "/", false);
        assertEquals("error", recorder.called);
        assertEquals(500, recorder.response.code());
    }

    @Test
    public void refusedConnectionGoesToOnInternetNoConnect() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("noConnect", call("http://127.0.0.1:" + closedPort + "/", false).called);
    }

    @Test
    public void slowAnswerGoesToOnTimeOut() {
        assertEquals("timeOut", call("http://127.0.0.1:" + http.getAddress().getPort() + "/", true).called);
    }
}
