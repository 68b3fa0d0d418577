/*
 * Stand-in for the VerificationCodeView widget (com.againstsky.verificationcode), which no registry
 * here serves. It draws a random four-character picture code, with optional noise lines and points,
 * and tells which code it shows.
 */
package com.againstsky.verificationcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VerificationCodeView extends View {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String code;
    private boolean lineInterfere = true;
    private boolean pointInterfere = true;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
    }

    public void setLineInterfere(boolean lineInterfere) {
        this.lineInterfere = lineInterfere;
        invalidate();
    }

    public void setPointInterfere(boolean pointInterfere) {
        this.pointInterfere = pointInterfere;
        invalidate();
    }

    public String getVerificationCode() {
        return code;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(230, 236, 245));
        paint.setTextSize(height * 0.6f);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            canvas.drawText(code.substring(i, i + 1), width * (i + 0.25f) / code.length(), height * 0.72f, paint);
        }
        if (lineInterfere) {
            for (int i = 0; i < 3; i++) {
                canvas.drawLine(random.nextInt(width + 1), random.nextInt(height + 1), random.nextInt(width + 1), random.nextInt(height + 1), paint);
            }
        }
        if (pointInterfere) {
            for (int i = 0; i < 40; i++) {
                canvas.drawPoint(random.nextInt(width + 1), random.nextInt(height + 1), paint);
            }
        }
    }
}
