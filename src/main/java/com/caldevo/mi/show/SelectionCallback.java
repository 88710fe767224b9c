/*
 * Interface with no methods; FragmentShowMyInfo holds one as its completeListener.
 */
package com.caldevo.mi.show;

public interface SelectionCallback {
}
