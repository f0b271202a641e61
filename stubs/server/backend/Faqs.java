// Stands in for the SDK's back-end: the FAQ service, answering from the data file stubs/server/faqs.txt.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.faq.service.model.FaqInfo;
import run.kit.faq.service.model.FaqType;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.FeedbackStatus;
import run.kit.faq.service.model.SyncResult;
import run.kit.faq.service.model.SyncStatus;
import run.kit.utils.StringUtils;

/**
 * The FAQs read from the data file, the same for every app package. A sync answers those of the
 * type asked ("" for all) changed or removed after the client's lastModified; the resolved and
 * unsolved counts are kept here.
 */
class Faqs implements FaqService {

	/** One line of the data file. */
	private static final class Faq {
		final long id;
		final int ordinal;
		final String type;
		final long created;
		final long modified;
		final long removed;
		final String question;
		final String answer;
		final AtomicInteger resolved = new AtomicInteger();
		final AtomicInteger unsolved = new AtomicInteger();

		Faq(String line) {
			String[] f = line.split("\\|", 8);
			if (f.length < 8 || FaqType.toEnum(f[2]) == FaqType.UNKNOWN) {
				throw new IllegalArgumentException("bad FAQ line: " + line);
			}
			id = Long.parseLong(f[0]);
			ordinal = Integer.parseInt(f[1]);
			type = f[2];
			created = time(f[3]);
			modified = time(f[4]);
			removed = "-".equals(f[5]) ? 0L : time(f[5]);
			question = f[6];
			answer = f[7];
		}

		FaqInfo info() {
			return new FaqInfo(id, ordinal, resolved.get(), unsolved.get(), type, question, answer,
					created, modified, removed);
		}

		private static long time(String text) {
			return OffsetDateTime.parse(text).toInstant().toEpochMilli();
		}
	}

	private final List<Faq> faqs = new ArrayList<>();

	Faqs(Path file) throws IOException {
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				faqs.add(new Faq(line));
			}
		}
	}

	public SyncResult syncFaqs(PackageId packageId, String faqType, long lastModified) throws UniException {
		if (packageId == null || StringUtils.isNullOrEmpty(packageId.getAppId())) {
			return new SyncResult(packageId, lastModified, SyncStatus.DENIED, "args.packageId.invalid");
		}
		boolean all = StringUtils.isNullOrEmpty(faqType);
		if (!all && FaqType.toEnum(faqType) == FaqType.UNKNOWN) {
			return new SyncResult(packageId, lastModified, SyncStatus.DENIED, "args.faqType.invalid");
		}
		List<FaqInfo> changed = new ArrayList<>();
		List<Long> removed = new ArrayList<>();
		long lastModifiedNew = lastModified;
		for (Faq faq : faqs) {
			if (!all && !faq.type.equals(faqType)) {
				continue;
			}
			if (faq.removed != 0L) {
				if (faq.removed > lastModified) {
					removed.add(faq.id);
					lastModifiedNew = Math.max(lastModifiedNew, faq.removed);
				}
			} else if (faq.modified > lastModified) {
				changed.add(faq.info());
				lastModifiedNew = Math.max(lastModifiedNew, faq.modified);
			}
		}
		if (changed.isEmpty() && removed.isEmpty()) {
			return new SyncResult(packageId, lastModified, SyncStatus.FRESH, "");
		}
		long[] removedIds = removed.isEmpty() ? null : removed.stream().mapToLong(Long::longValue).toArray();
		FaqInfo[] infos = changed.isEmpty() ? null : changed.toArray(new FaqInfo[0]);
		return new SyncResult(packageId, lastModified, removedIds, infos, lastModifiedNew);
	}

	public FeedbackResult faqResolved(PackageId packageId, long faqId) throws UniException {
		Faq faq = find(faqId);
		if (faq == null) {
			return new FeedbackResult(FeedbackStatus.DENIED, "faq.notExists");
		}
		faq.resolved.incrementAndGet();
		return new FeedbackResult(FeedbackStatus.OK, "");
	}

	public FeedbackResult faqUnsolved(PackageId packageId, long faqId) throws UniException {
		Faq faq = find(faqId);
		if (faq == null) {
			return new FeedbackResult(FeedbackStatus.DENIED, "faq.notExists");
		}
		faq.unsolved.incrementAndGet();
		return new FeedbackResult(FeedbackStatus.OK, "");
	}

	private Faq find(long faqId) {
		for (Faq faq : faqs) {
			if (faq.id == faqId && faq.removed == 0L) {
				return faq;
			}
		}
		return null;
	}
}
