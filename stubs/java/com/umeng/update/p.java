// Stand-in for the Umeng update SDK's update description, under the obfuscated name the app uses
// (com.umeng.update.p); the stand-in never offers an update, so none is made.
package com.umeng.update;

public class p {
}
