// Stand-in for Kit of Fabric (io.fabric.sdk.android:fabric), not served here.
package io.fabric.sdk.android;

/**
 * Unlike Fabric's Kit, declares no abstract methods.
 */
public abstract class Kit {
}
