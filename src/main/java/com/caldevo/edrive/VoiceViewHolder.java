/*
 * Caches one voice row's name, description and status views in the row's tag.
 */
package com.caldevo.edrive;

import android.widget.TextView;

final class VoiceViewHolder {
    TextView nameView;
    TextView infoView;
    TextView statusView;
}
