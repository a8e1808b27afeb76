package com.lorrabex.offlinenurseryrhymes42.constants;

/**
 * Marker of the app's constants; the current code uses none of them without its own declaration.
 */
public interface ToyConstants {
}
