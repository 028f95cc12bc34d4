// Stand-in for the video site that the app reads, which can't be had here.
package site;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;

public class VideoSite {

	public static HttpServer start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int status = 200;
			if (path.matches("/page/\\d+")) {
				for (int i = 0; i < 10; i++) {
					String id = path.substring(6) + "-" + i;
					body.write(("<a href=\"/video/" + id + "\"><img src=\"/thumb/" + id + ".png\"></a>\n").getBytes());
				}
			} else if (path.matches("/thumb/\\d+-\\d\\.png")) {
				ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", body);
			} else if (path.matches("/video/\\d+-\\d")) {
				body.write(("<a href=\"/media/" + path.substring(7) + ".mp4\">Play</a>").getBytes());
			} else {
				status = 404;
			}
			exchange.sendResponseHeaders(status, body.size());
			body.writeTo(exchange.getResponseBody());
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}
}
