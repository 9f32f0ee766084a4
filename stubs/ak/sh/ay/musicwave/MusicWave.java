// Stand-in for the MusicWave view (ak.sh.ay.musicwave), which no registry serves: draws the last
// waveform capture of a Visualizer (unsigned 8-bit samples, 128 is silence) as a line across the view.
package ak.sh.ay.musicwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MusicWave extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] mBytes = new byte[0];
    private float[] mPoints = new float[0];

    public MusicWave(Context context) {
        this(context, null);
    }

    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF5252"));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void updateVisualizer(byte[] bytes) {
        mBytes = bytes == null ? new byte[0] : bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float mid = getHeight() / 2f;
        if (mBytes.length < 2) {
            canvas.drawLine(0, mid, width, mid, mPaint);
            return;
        }
        if (mPoints.length < (mBytes.length - 1) * 4) {
            mPoints = new float[(mBytes.length - 1) * 4];
        }
        for (int i = 0; i < mBytes.length - 1; i++) {
            mPoints[i * 4] = width * i / (float) (mBytes.length - 1);
            mPoints[i * 4 + 1] = mid + ((byte) (mBytes[i] + 128)) * mid / 128f;
            mPoints[i * 4 + 2] = width * (i + 1) / (float) (mBytes.length - 1);
            mPoints[i * 4 + 3] = mid + ((byte) (mBytes[i + 1] + 128)) * mid / 128f;
        }
        canvas.drawLines(mPoints, 0, (mBytes.length - 1) * 4, mPaint);
    }
}
