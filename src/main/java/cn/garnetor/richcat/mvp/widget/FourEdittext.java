/*
 * Shows a four-box verification-code entry: an EditText with a hidden cursor takes the input, and
 * four TextViews each show one character. The constructor inflates the layout, binds the boxes in
 * order, and attaches a text watcher and a key listener. Both are handed this view, so they can
 * reach the package-private buffer, count and content fields. inputBuffer holds the typed
 * characters, and content mirrors it as a String for getEditContent. deleteLastChar removes the
 * last character, resets its box and reports the deletion to a registered InputCompleteListener
 * through onInputChanged(true).
 */
package cn.garnetor.richcat.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetor.richcat.R;

/**
 * Description:  四位数量的验证码界面
 */
public class FourEdittext extends RelativeLayout {

    EditText editText;

    StringBuffer inputBuffer = new StringBuffer();

    /**
     * Index one past the character deleteLastChar removes next; it starts at 4, drops by one per
     * deletion and is set back to 4 once it reaches 0.
     */
    int count = 4;

    TextView[] itemViews = new TextView[4];

    String content;

    InputCompleteListener inputCompleteListener;

    public FourEdittext(Context context) {
        this(context, null);
    }

    public FourEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FourEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before the findViewById calls, since the EditText and the boxes live
        // in the inflated layout, and initListeners in turn needs editText to be non-null.
        inflate(context, R.layout.view_four_edittext, this);
        editText = findViewById(R.id.four_et);
        itemViews[0] = findViewById(R.id.four_item_iv1);
        itemViews[1] = findViewById(R.id.four_item_iv2);
        itemViews[2] = findViewById(R.id.four_item_iv3);
        itemViews[3] = findViewById(R.id.four_item_iv4);
        editText.setCursorVisible(false);
        initListeners();
    }

    private void initListeners() {
        //输入文字改变监听事件
        editText.addTextChangedListener(new FourEditTextWatcher(this));
        //设置删除验证码方法
        editText.setOnKeyListener(new FourEditKeyListener(this));
    }

    //获取编辑框的内容
    public String getEditContent() {
        return content;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the delete key is handled here; it is always consumed whatever
        // deleteLastChar returns, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (deleteLastChar()) {

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //输入结束监听事件
    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public interface InputCompleteListener {
        public void onInputComplete();

        public void onInputChanged(boolean isDel);
    }

    //清空验证码
    public void clearContent() {
        // Empties the buffer and content, and returns every box to blank text and the default
        // background.
        inputBuffer.delete(0, inputBuffer.length());
        content = inputBuffer.toString();
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setText("");
            itemViews[i].setBackgroundResource(R.drawable.shape_ident_edit_bg);
        }
    }

    /**
     * Removes the character at index count-1 and clears the box at the new buffer length; for
     * example with "1234" and count 4, delete(3,4) leaves "123", count becomes 3, and box 3 is
     * cleared and gets the default background. When count is already 0 it only restores count to 4
     * and returns true; every other call returns false.
     */
    public boolean deleteLastChar() {
        if (count == 0) {
            count = 4;
            return true;
        }
        if (inputBuffer.length() > 0) {
            inputBuffer.delete(count - 1, count);
            count--;
            content = inputBuffer.toString();
            if (inputBuffer.length() > 3) {
                itemViews[3].setText("");
            } else {
                try {
                    itemViews[inputBuffer.length()].setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                itemViews[inputBuffer.length()].setBackgroundResource(R.drawable.shape_ident_edit_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (inputCompleteListener != null) {
                inputCompleteListener.onInputChanged(true);
            }
        }
        return false;
    }

}
