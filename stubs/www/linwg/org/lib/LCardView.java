// Stand-in for LCardView (not on Maven Central): a plain FrameLayout card.
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no shadow, unlike the library's card.
 */
public class LCardView extends FrameLayout {

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
