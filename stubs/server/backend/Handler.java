package backend;

/** Answers one path. For /api/ paths return an envelope (BackendServer.ok / fail); raw paths return any object. */
public interface Handler {
    Object handle(Request req) throws Exception;
}
