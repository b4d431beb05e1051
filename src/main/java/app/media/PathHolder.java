/*
 * Holds a single path string in a public field that any holder may reassign.
 */
package app.media;

public final class PathHolder {
    public String path;

    public PathHolder(String path) {
        this.path = path;
    }
}
