package wefi.cl;

import java.io.Serializable;

/**
 * Access response: the server to talk to (host, ports, path) and a delay (ms) before talking again, 0 for none.
 */
public class ResAccessV10 extends Response implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String host;
    private int port;
    private int encryptedPort;
    private String path;
    private long delay;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getEncryptedPort() {
        return encryptedPort;
    }

    public void setEncryptedPort(int encryptedPort) {
        this.encryptedPort = encryptedPort;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

}
