// Stand-in for the Umeng update SDK's update description under its plain name; no update is ever
// offered, so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
