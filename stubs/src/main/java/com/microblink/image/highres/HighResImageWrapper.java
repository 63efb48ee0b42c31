// Stand-in for the ID-scanner SDK's high-resolution frame (com.microblink, not served by Maven
// Central).
package com.microblink.image.highres;

public class HighResImageWrapper {}
