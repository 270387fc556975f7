// Stand-in: part of a small Mastodon-style server for this machine, used because the real
// instance cannot be had here. This file makes its self-signed TLS certificate (with keytool) and
// hands it to clients through a trust store, a trust manager and a hosts file.
package jp.rallelix.pawoo.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Makes one self-signed RSA key pair per JVM by running the JDK's keytool into a temporary PKCS12
 * file, then builds a server TLS context from it and a client context that trusts only that
 * certificate; init must run before the socket-factory, trust-manager and trust-store methods,
 * since they read the fields it sets.
 */
final class Tls {
    static final String ALIAS = "stub-server";
    private static final String PASSWORD = "changeit";

    private static X509Certificate certificate;
    private static SSLContext serverContext;
    private static SSLContext clientContext;
    private static X509TrustManager trustManager;

    private Tls() {
    }

    /** One key pair per JVM, so every server started here shows the same certificate. */
    static synchronized void init(List<String> hosts) throws IOException, GeneralSecurityException {
        if (serverContext != null) {
            return;
        }
        File dir = Files.createTempDirectory("stub-server-tls").toFile();
        File file = new File(dir, "server.p12");
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-noprompt",
                "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
                "-validity", "3650", "-dname", "CN=" + hosts.get(0), "-ext", "SAN=" + san,
                "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        file.delete();
        dir.delete();
        certificate = (X509Certificate) keyStore.getCertificate(ALIAS);

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry(ALIAS, certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
    }

    static SSLSocketFactory serverSocketFactory() {
        return serverContext.getSocketFactory();
    }

    static SSLSocketFactory clientSocketFactory() {
        return clientContext.getSocketFactory();
    }

    static X509TrustManager trustManager() {
        return trustManager;
    }

    /**
     * Adds the certificate to the trust store file, creating the file from the JDK's own cacerts
     * when it does not exist yet.
     */
    static synchronized void writeTrustStore(File file, String password) throws IOException, GeneralSecurityException {
        String type = System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType());
        KeyStore store = KeyStore.getInstance(type);
        File cacerts = new File(System.getProperty("java.home"), "lib" + File.separator + "security" + File.separator + "cacerts");
        if (file.isFile() && file.length() > 0) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, password.toCharArray());
            }
        } else if (cacerts.isFile()) {
            try (InputStream in = new FileInputStream(cacerts)) {
                store.load(in, "changeit".toCharArray());
            }
        } else {
            store.load(null, null);
        }
        store.setCertificateEntry(ALIAS, certificate);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
    }

    /** Points every host the certificate names at this machine (format of /etc/hosts). */
    static void writeHostsFile(File file, List<String> hosts) throws IOException {
        StringBuilder line = new StringBuilder("127.0.0.1");
        for (String host : hosts) {
            line.append(' ').append(host);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.write(file.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
