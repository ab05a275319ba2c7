/*
 * Limits an EditText to a maximum character count, 100 by default. After each edit it trims any
 * extra characters and shows a short toast naming the limit.
 */
package com.garravik.photographer.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * edittext 限制输入事件
 * 
 */
public class MaxLengthWatcher implements TextWatcher {

	private EditText editText;
	private int maxLength;

	public MaxLengthWatcher(EditText editText) {
		this(editText, 100);
	}

	public MaxLengthWatcher(EditText editText, int maxLength) {
		super();
		this.editText = editText;
		this.maxLength = maxLength;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int number = s.length();
		if (number > maxLength) {
			// Deleting from maxLength to the end triggers afterTextChanged again, but the length
			// then equals the limit and nothing more happens. Pasting 120 characters with a limit
			// of 100 leaves 100 and shows one toast.
			s.delete(maxLength, number);// 截取max个后的字符
			Toast.makeText(editText.getContext(),
					"最多输入" + maxLength + "个文字", Toast.LENGTH_SHORT).show();
		}
	}

}
