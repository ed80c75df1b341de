package backend;

/** One area of the stand-in backend: registers its paths on the server (see BackendServer.modules()). */
public interface Module {
    void register(BackendServer s);
}
