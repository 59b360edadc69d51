// Stand-in for the consent SDK's failure listener; with no consent service here, no request fails.
// The real consent service is not rebuilt here.
package listeners;

public final class InitListener {
}
