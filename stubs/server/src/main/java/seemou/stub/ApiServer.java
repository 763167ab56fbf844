// Stand-in for the Seemou API server (https://service.example/api/v1/ and /api/v2/): serves both
// under http://127.0.0.1:PORT/api/v1/ and /api/v2/, and the images its data names under /img/.
package seemou.stub;

import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpServer;

public class ApiServer {

	private final HttpServer server;
	private final Store store;

	private ApiServer(HttpServer server, Store store) {
		this.server = server;
		this.store = store;
	}

	/** Starts the server on 127.0.0.1; port 0 takes a free port. */
	public static ApiServer start(int port) throws Exception {
		Store store = new Store();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new Router(store));
		server.start();
		return new ApiServer(server, store);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last TAC "sent" to a user and not yet used, as printed on the console. */
	public String lastTac(String userId) {
		synchronized (store) {
			return store.tacs.get(userId);
		}
	}

	/** A table of the in-memory data, for tests to set up and check what the server holds. */
	public List<JSONObject> table(String name) {
		return store.list(name);
	}

	public static void main(String[] args) throws Exception {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8089);
		System.out.println("[seemou-stub] Seemou API stand-in on http://127.0.0.1:" + server.getPort()
				+ "/api/v1/ and /api/v2/");
	}
}
