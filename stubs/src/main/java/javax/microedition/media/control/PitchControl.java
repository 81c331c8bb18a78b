/*
 * Stand-in for MMAPI's PitchControl, which MicroEmulator does not ship. The code only casts a
 * player's (absent) control to it.
 */
package javax.microedition.media.control;

public interface PitchControl {
}
