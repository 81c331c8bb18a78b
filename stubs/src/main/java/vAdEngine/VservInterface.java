/*
 * Stand-in for the start/mid/end ad SDK's callback interface (no ad SDK is served by a
 * registry). Only the members that VservManager calls.
 */
package vAdEngine;

public interface VservInterface {

    void startMainApp();

    void resumeMainApp();
}
