// Stand-in: a small Mastodon-style server for this machine, used because the real instance cannot
// be had here. It keeps all its state in memory and speaks HTTPS and WSS on 127.0.0.1 with a
// self-signed certificate (okhttp's MockWebServer carries the transport).
//
// Start it from the repository root (after `mvn -q -pl stubs/server -am install -DskipTests`):
//
//   mvn -q -f stubs/server/pom.xml exec:java -Dexec.args="8443"
//
// or with a plain JVM and the module's class path:
//
//   java [-Djavax.net.ssl.trustStore=FILE] [-Djdk.net.hosts.file=FILE] \
//        -cp <classpath> jp.rallelix.pawoo.stubserver.StubServer [PORT [MORE_PORTS...]]
//
// PORT defaults to 8443 (0 picks a free port); more ports (e.g. 443, so the host names in HOSTS
// work without a port) serve the same state. The instance to type in the app is localhost:PORT.
// When javax.net.ssl.trustStore names a file, the certificate is added to it (password
// javax.net.ssl.trustStorePassword, default "changeit"); when jdk.net.hosts.file names a file, a
// hosts file pointing HOSTS at 127.0.0.1 is written there. It prints each seeded account's token.
package jp.rallelix.pawoo.stubserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;

public final class StubServer {

    /** Host names the certificate covers and the hosts file points at 127.0.0.1. */
    public static final List<String> HOSTS = Collections.unmodifiableList(Arrays.asList(
            "localhost", "pawoo.net", "music.pawoo.net", "music-staging.example"));

    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final Store store = new Store();
    private final List<MockWebServer> servers = new ArrayList<>();

    /** A new server with its own seeded state; nothing listens until start. */
    public StubServer() {
        Seed.seed(store);
    }

    public StubServer start() throws IOException {
        return start(0);
    }

    /**
     * Listens on 127.0.0.1 at port (0 = any free port) and at every extra port with the same
     * state. First writes the certificate into the trust store named by javax.net.ssl.trustStore
     * and the hosts file named by jdk.net.hosts.file, when those properties are set.
     */
    public synchronized StubServer start(int port, int... extraPorts) throws IOException {
        if (!servers.isEmpty()) {
            throw new IllegalStateException("already started");
        }
        try {
            Tls.init(HOSTS);
            String trustStore = System.getProperty("javax.net.ssl.trustStore");
            if (trustStore != null && !trustStore.isEmpty() && !trustStore.equals("NONE")) {
                Tls.writeTrustStore(new File(trustStore), System.getProperty("javax.net.ssl.trustStorePassword", "changeit"));
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile != null && !hostsFile.isEmpty()) {
            writeHostsFile(new File(hostsFile));
        }
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
        try {
            listen(port);
            for (int extra : extraPorts) {
                listen(extra);
            }
        } catch (IOException e) {
            shutdown();
            throw e;
        }
        return this;
    }

    private void listen(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.useHttps(Tls.serverSocketFactory(), false);
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(new Api(store, server));
        servers.add(server);
        server.start(InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1}), port);
    }

    public synchronized void shutdown() throws IOException {
        IOException failure = null;
        for (MockWebServer server : servers) {
            try {
                server.shutdown();
            } catch (IOException e) {
                failure = e;
            }
        }
        servers.clear();
        store.streaming.closeAll();
        if (failure != null) {
            throw failure;
        }
    }

    /** The first port given to start. */
    public int port() {
        return servers.get(0).getPort();
    }

    /** What a user types as the instance: localhost:PORT. */
    public String instanceName() {
        return "localhost:" + port();
    }

    public String baseUrl() {
        return "https://" + instanceName();
    }

    /** The seeded access token of a local account ("user", "akira", ...); use it as "Bearer " + token. */
    public String tokenFor(String username) {
        synchronized (store) {
            Store.Account a = store.localAccount(username);
            if (a == null) {
                throw new IllegalArgumentException("no account " + username);
            }
            return store.seededTokens.get(a.id);
        }
    }

    public long accountId(String username) {
        synchronized (store) {
            Store.Account a = store.localAccount(username);
            if (a == null) {
                throw new IllegalArgumentException("no account " + username);
            }
            return a.id;
        }
    }

    /** Starts the head of a deck's queue and pushes "play"; returns its music id, or null if the queue is empty. */
    public String playHead(int deck) {
        synchronized (store) {
            Store.Music m = store.play(deckOrThrow(deck));
            return m == null ? null : String.valueOf(m.id);
        }
    }

    /** Ends and removes the head of a deck's queue and pushes "end"; returns its music id, or null if the queue is empty. */
    public String endHead(int deck) {
        synchronized (store) {
            Store.Music m = store.end(deckOrThrow(deck));
            return m == null ? null : String.valueOf(m.id);
        }
    }

    /** How many sockets follow a deck's playlist stream now. */
    public int playlistSubscribers(int deck) {
        return store.streaming.playlistSubscribers(deck);
    }

    private Store.Deck deckOrThrow(int deck) {
        Store.Deck d = store.deck(deck);
        if (d == null) {
            throw new IllegalArgumentException("no deck " + deck);
        }
        return d;
    }

    /** Push tokens registered through /api/v1/firebase_cloud_messaging_tokens by an account. */
    public List<String> firebaseTokensOf(String username) {
        synchronized (store) {
            List<String> tokens = store.firebaseTokens.get(accountId(username));
            return tokens == null ? Collections.<String>emptyList() : new ArrayList<>(tokens);
        }
    }

    /** Trusts this server's certificate only (for a test's own OkHttp client). */
    public static X509TrustManager trustManager() throws IOException {
        initTls();
        return Tls.trustManager();
    }

    public static SSLSocketFactory sslSocketFactory() throws IOException {
        initTls();
        return Tls.clientSocketFactory();
    }

    /** Adds the certificate to a JKS or PKCS12 trust store file, creating it from the JDK's cacerts if missing. */
    public static void writeTrustStore(File file, String password) throws IOException {
        initTls();
        try {
            Tls.writeTrustStore(file, password);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Writes a hosts file (for -Djdk.net.hosts.file) that points HOSTS at 127.0.0.1. */
    public static void writeHostsFile(File file) throws IOException {
        Tls.writeHostsFile(file, HOSTS);
    }

    private static void initTls() throws IOException {
        try {
            Tls.init(HOSTS);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        int[] extra = new int[Math.max(0, args.length - 1)];
        for (int i = 1; i < args.length; i++) {
            extra[i - 1] = Integer.parseInt(args[i]);
        }
        StubServer server = new StubServer().start(port, extra);
        System.out.println("Stand-in Mastodon-style server for this machine (not the real instance)");
        System.out.println("Instance: " + server.instanceName() + "   (" + server.baseUrl() + ")");
        for (int p : extra) {
            System.out.println("Also on port " + p + " for " + HOSTS);
        }
        System.out.println("Seeded local accounts (Authorization: Bearer <token>):");
        synchronized (server.store) {
            for (Store.Account a : server.store.accounts) {
                if (a.local()) {
                    System.out.println("  " + a.username + (a.locked ? " (locked)" : "") + "  id=" + a.id
                            + "  token=" + server.store.seededTokens.get(a.id));
                }
            }
        }
        System.out.println("Sign-in (/oauth/authorize) signs in as \"" + Seed.DEFAULT_USER + "\" unless &username= names another.");
    }
}
