/*
 * Shows details for one blog. onCreate reads "nickName" and "blog_id" from the intent, sets the
 * title and back button, and prepares a progress dialog, an inflater, image display options and
 * the screen width. It then sends the request through NetworkClient with the stored session key
 * and member id, and RefBlogResponseHandler receives the reply. Requests for this activity are
 * cancelled in onDestroy.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

/**
 * 某个博客的具体信息
 */
public class RefBlogUI extends Activity {

    ProgressDialog progressDialog;// 进度条
    LayoutInflater inflater;
    d_2 imageOptions;

    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.ref_blog_intro);

        // 设置昵称
        TextView title = (TextView) this.findViewById(R.id.blogTitle);
        title.setText(this.getIntent().getStringExtra("nickName"));

        // 返回按钮
        this.findViewById(R.id.back).setOnClickListener(new RefBlogBackListener(this));

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display, read once here.
        screenWidth = dm.widthPixels;

        // 加载提示框
        progressDialog = DialogHelper.createProgressDialog(RefBlogUI.this, "正在请求...");

        inflater = LayoutInflater.from(this);

        // 显示参数
        imageOptions = new e_2()
                .a(R.drawable.image_loading)
                .b(R.drawable.image_empty)
                .c(R.drawable.image_fail)
                .a(false).a().a(Bitmap.Config.RGB_565).c();

        // 请求博客信息
        s params = new s();
        params.a("command", "get_secretary_blog_info");
        params.a("sessionkey", UserDataStore.getString(RefBlogUI.this, "sessionKey"));
        params.a("blog_id", this.getIntent().getStringExtra("blog_id"));
        params.a("member_id", UserDataStore.getString(RefBlogUI.this, "member_id"));

        // The request goes out last, so every field above is set before the handler can run.
        NetworkClient.getMobile(RefBlogUI.this, "", params, new RefBlogResponseHandler(this));
    }

    @Override
    protected void onDestroy() {
        // Requests started with this activity as their context are cancelled here, before
        // super.onDestroy.
        NetworkClient.cancelAll(this);
        super.onDestroy();
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncating. At density 1.5, 3 dp gives
     * 4.5 + 0.5 = 5, and 10 dp gives 15.5, which truncates to 15.
     */
    public final int dipToPx(float f) {
        return (int) (f * this.getResources().getDisplayMetrics().density + 0.5F);
    }
}
