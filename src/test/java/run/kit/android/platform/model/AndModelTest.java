/*
 * Checks under Robolectric how AndModel.refreshFaqs merges a sync into the FAQs it holds. It first
 * drops the ids it is told to delete, then takes updated and new entries. It keeps the largest
 * last-modified time it has been given.
 */
package run.kit.android.platform.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import run.kit.faq.service.model.FaqInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndModelTest {

	private static FaqInfo faq(long id, String answer, long modified) {
		// Only the id, answer and modified time vary. The question text is built from the id, and
		// every other field is fixed.
		return new FaqInfo(id, 1, 0, 0, "game", "question " + id, answer, 1L, modified, 0L);
	}

	@Test
	public void refreshFaqsDeletesThenMergesUpdatesAndKeepsTheNewestTime() {
		AndModel model = new AndModel();
		model.refreshFaqs(null, new FaqInfo[] { faq(1, "a", 10), faq(2, "b", 10), faq(3, "c", 10) }, 10);

		FaqInfo changed = faq(2, "b2", 20);
		// Tracing the merge: deleting 1 and the unknown 99 leaves [2, 3], so an id that matches
		// nothing is ignored. Merging the changed 2 and the new 4 then gives [3, changed 2, 4]:
		// the updated entry follows the unchanged one rather than keeping its old place.
		model.refreshFaqs(new long[] { 1, 99 }, new FaqInfo[] { changed, faq(4, "d", 20) }, 20);
		assertEquals(3, model.getFaqsCount());
		assertEquals(3, model.getFaqAt(0).getId());
		assertSame(changed, model.getFaqAt(1));
		assertEquals(4, model.getFaqAt(2).getId());
		assertEquals(20, model.getFaqsLastModified());

		// An empty refresh with time 0 must not lower the newest time already held.
		model.refreshFaqs(null, null, 0);
		assertEquals(20, model.getFaqsLastModified());
	}
}
