/*
 * Three connection states: error, connecting and success.
 */
package com.caldevo.voip;

public enum ConnectState
{
  ERROR, CONNECTING, SUCCESS;
}
