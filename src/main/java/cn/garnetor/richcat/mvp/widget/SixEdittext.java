/*
 * Shows an eight-box verification-code entry: an EditText with a hidden cursor takes input, and
 * eight TextViews each show one character. The constructor inflates the layout, binds the boxes in
 * order, and registers a text watcher and a key listener that receive this view, so they can reach
 * the package-private buffer, count and content fields. deleteLastChar trims inputBuffer, keeps
 * content in step for getEditContent, and reports each deletion to the InputCompleteListener.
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
 * Description:  八格验证码输入界面
 */
public class SixEdittext extends RelativeLayout {

    EditText editText;

    StringBuffer inputBuffer = new StringBuffer();

    /**
     * Starts at 8 and falls by one per deletion; at 0, the next deleteLastChar call only restores
     * it to 8.
     */
    int count = 8;

    TextView[] itemViews = new TextView[8];

    String content;

    InputCompleteListener inputCompleteListener;

    public SixEdittext(Context context) {
        this(context, null);
    }

    public SixEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SixEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_six_edittext, this);
        editText = findViewById(R.id.et);
        itemViews[0] = findViewById(R.id.item_iv1);
        itemViews[1] = findViewById(R.id.item_iv2);
        itemViews[2] = findViewById(R.id.item_iv3);
        itemViews[3] = findViewById(R.id.item_iv4);
        itemViews[4] = findViewById(R.id.item_iv5);
        itemViews[5] = findViewById(R.id.item_iv6);
        itemViews[6] = findViewById(R.id.item_iv7);
        itemViews[7] = findViewById(R.id.item_iv8);
        editText.setCursorVisible(false);
        initListeners();
    }

    private void initListeners() {
        //输入文字改变监听事件
        editText.addTextChangedListener(new SixEditTextWatcher(this));
        //设置删除验证码方法
        editText.setOnKeyListener(new SixEditKeyListener(this));
    }

    //获取编辑框的内容
    public String getEditContent() {
        return content;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a delete-key press is handled; it is consumed regardless of deleteLastChar's
        // result, and every other key goes to the superclass.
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
        // Only the buffer, content and box texts are reset; box backgrounds are not touched.
        inputBuffer.delete(0, inputBuffer.length());
        content = inputBuffer.toString();
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setText("");
        }
    }

    /**
     * Deletes the character at count-1, decrements count and blanks the box at the new length; for
     * example "12345678" with count 8 becomes "1234567" and box 7 is cleared. Returns true only on
     * the call that resets count from 0 to 8.
     */
    public boolean deleteLastChar() {
        if (count == 0) {
            count = 8;
            return true;
        }
        if (inputBuffer.length() > 0) {
            inputBuffer.delete(count - 1, count);
            count--;
            content = inputBuffer.toString();
            if (inputBuffer.length() > 7) {
                itemViews[7].setText("");
            } else {
                itemViews[inputBuffer.length()].setText("");
            }
            if (inputCompleteListener != null) {
                inputCompleteListener.onInputChanged(true);
            }
        }
        return false;
    }

}
