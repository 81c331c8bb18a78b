package com.torsato.utilities;

/**
 * MainMenu only creates one of these; it calls no member (its scaling lives in
 * MainMenu.scaleImage).
 */
public class ImageScaling {
}
