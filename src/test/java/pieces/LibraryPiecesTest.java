/*
 * Robolectric tests of standalone pieces. They cover value equality of DefaultConstraintSet,
 * TimeoutSource copying a body into a CacheRequest, SwipeDismisser moving a view out by direction,
 * and LineHeightTextView taking its line height from a text appearance. Recorder logs each abort
 * and whether its cache sink was closed. failingAfter supplies a body that delivers its text and
 * then throws, so both the completing and the failing copy paths can be checked.
 */
package pieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.settings.DefaultConstraintSet;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismisser;
import com.welberel.magicslate.R;

import java.io.IOException;

import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.LineHeightTextView;
import timeout.TimeoutSource;

/** Jobs A1-A4: the library pieces that stand alone. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void defaultOptionSetsCompareEqualAndHashAlike() {
        // A new instance must equal DEFAULT and share its hash code, while a string of the same
        // name must not equal it.
        DefaultConstraintSet other = new DefaultConstraintSet();
        assertEquals(DefaultConstraintSet.DEFAULT, other);
        assertEquals(DefaultConstraintSet.DEFAULT.hashCode(), other.hashCode());
        assertNotEquals(DefaultConstraintSet.DEFAULT, "DEFAULT");
    }

    /**
     * Observes what TimeoutSource does to its cache. body() exposes the cached buffer, abort()
     * counts calls, and sink() writes into the same buffer but sets sinkClosed before passing
     * close on.
     */
    static final class Recorder implements CacheRequest {
        int aborts;
        boolean sinkClosed;
        final Buffer cached = new Buffer();

        @Override public Sink body() { return cached; }
        @Override public void abort() { aborts++; }

        okio.BufferedSink sink() {
            return Okio.buffer(new ForwardingSink(cached) {
                @Override public void close() throws IOException { sinkClosed = true; super.close(); }
            });
        }
    }

    /** A source that gives its bytes, then fails. */
    static BufferedSource failingAfter(String text) {
        // Once the wrapped buffer is drained, its read returns -1, and that end becomes an
        // IOException. A reader therefore gets all of text and then an error instead of end of
        // stream.
        return Okio.buffer(new ForwardingSource(new Buffer().writeUtf8(text)) {
            @Override public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                if (read == -1) throw new IOException("connection reset");
                return read;
            }
        });
    }

    @Test
    public void cacheStreamCopiesWhatItReadsAndClosesTheCacheAtTheEnd() throws IOException {
        Recorder cache = new Recorder();
        // The source copies each read into cache.sink(). A 3-byte request returns exactly 3, and
        // reads of up to 8192 then continue until -1.
        TimeoutSource source = new TimeoutSource(new Buffer().writeUtf8("hello world"), cache, cache.sink());
        Buffer out = new Buffer();
        assertEquals(3, source.read(out, 3));
        while (source.read(out, 8192) != -1) { }
        // Reader and cache both hold all 11 bytes, and the cache sink was closed at the end. A
        // later close adds no abort.
        assertEquals("hello world", out.readUtf8());
        assertEquals("hello world", cache.cached.readUtf8());
        assertTrue(cache.sinkClosed);
        source.close();
        assertEquals(0, cache.aborts);
    }

    @Test
    public void cacheStreamAbortsOnReadErrorAndOnCloseBeforeTheEnd() throws IOException {
        Recorder cache = new Recorder();
        TimeoutSource source = new TimeoutSource(failingAfter("abc"), cache, cache.sink());
        Buffer out = new Buffer();
        // The first read takes "abc"; the second read hits the error.
        source.read(out, 8192);
        try {
            source.read(out, 8192);
            // AssertionError is an Error rather than an Exception, so it escapes the catch and
            // fails the test if the read did not throw.
            throw new AssertionError("the read error must reach the caller");
        } catch (Exception expected) {
            assertTrue(expected instanceof IOException);
            // The error reaches the caller as an IOException, and abort has been called exactly
            // once.
            assertEquals(1, cache.aborts);
        }

        Recorder early = new Recorder();
        // Closing with the body still unread must abort at least once and leave the cache sink
        // open.
        new TimeoutSource(failingAfter("rest of body"), early, early.sink()).close();
        assertTrue(early.aborts > 0);
        assertFalse(early.sinkClosed);
    }

    /**
     * The view is 300 pixels wide at left 0, with its layout direction forced by the override.
     */
    static View laidOut(int layoutDirection) {
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override public int getLayoutDirection() { return layoutDirection; }
        };
        view.layout(0, 0, 300, 50);
        return view;
    }

    @Test
    public void swipeDismissSlidesAFullWidthByDirectionAndRefusesWhatItMayNotDismiss() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // Start-to-end moves the view its full 300-pixel width toward the end side and fades alpha
        // to 0. In LTR that is right, so left becomes 300; in RTL it is left, so -300.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        View ltr = laidOut(View.LAYOUT_DIRECTION_LTR);
        assertTrue(new SwipeDismisser(behavior).perform(ltr, null));
        assertEquals(300, ltr.getLeft());
        assertEquals(0f, ltr.getAlpha(), 0f);

        View rtl = laidOut(View.LAYOUT_DIRECTION_RTL);
        new SwipeDismisser(behavior).perform(rtl, null);
        assertEquals(-300, rtl.getLeft());

        // End-to-start in LTR moves the view left by its width, to -300.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        View endToStart = laidOut(View.LAYOUT_DIRECTION_LTR);
        new SwipeDismisser(behavior).perform(endToStart, null);
        assertEquals(-300, endToStart.getLeft());

        // If canSwipeDismissView refuses, perform returns false and the view keeps its place and
        // full alpha.
        SwipeDismissBehavior<View> refusing = new SwipeDismissBehavior<View>() {
            @Override public boolean canSwipeDismissView(View view) { return false; }
        };
        View kept = laidOut(View.LAYOUT_DIRECTION_LTR);
        assertFalse(new SwipeDismisser(refusing).perform(kept, null));
        assertEquals(0, kept.getLeft());
        assertEquals(1f, kept.getAlpha(), 0f);
    }

    @Test
    public void textViewTakesItsLineHeightFromItsAppearanceUnlessItSetsItsOwn() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        // Built with only the Tall text appearance, the view gets a line height of 30. Adding its
        // own lineHeight of 44px makes it 44 instead.
        AttributeSet fromAppearance = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Slate.Tall").build();
        assertEquals(30, new LineHeightTextView(context, fromAppearance).getLineHeight());

        AttributeSet own = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Slate.Tall")
                .addAttribute(android.R.attr.lineHeight, "44px").build();
        assertEquals(44, new LineHeightTextView(context, own).getLineHeight());
    }
}
