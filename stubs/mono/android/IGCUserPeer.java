/*
 * Stand-in for the Mono runtime's IGCUserPeer (the Mono runtime is a host program, not rebuilt
 * here): the two calls by which the runtime holds and clears a Java peer's references.
 */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
