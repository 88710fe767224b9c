/*
 * Declares an empty final class with no fields or methods.
 */
package com.galnevo.tree;

public final class EmptyTreeHolder {
}
