// Stands in for the SDK's back-end: exports the five services the client calls; run by stubs/serve.
package backend;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import run.kit.captcha.service.CaptchaService;
import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.feedback.service.FeedbackService;
import run.kit.gateway.service.GatewayService;
import run.kit.platform.api.ServiceNames;
import run.kit.service.config.ProtocolConfig;
import run.kit.service.config.ServiceConfig;
import run.kit.user.service.AccountService;

/**
 * Exports the gateway, account, captcha, FAQ and feedback services with ServiceConfig over the
 * kit protocol, at the paths the client builds (ServiceNames). Everything is kept in memory; the
 * gateway names this same server as the location of the other four.
 */
public class Backend {

	public static final int DEFAULT_PORT = 6699;

	/** The FAQ data file, relative to the project directory. */
	public static final String FAQS_FILE = "stubs/server/faqs.txt";

	private final String location;
	private final List<ServiceConfig<?>> services = new ArrayList<>();

	private Backend(String location) {
		this.location = location;
	}

	/** kit://host:port of this server. */
	public String getLocation() {
		return this.location;
	}

	/** Exports the five services on host:port, the FAQs read from faqs. */
	public static Backend start(String host, int port, Path faqs) throws UniException, IOException {
		Backend backend = new Backend("kit://" + host + ":" + port);
		ProtocolConfig kit = new ProtocolConfig("kit");
		kit.setHost(host);
		kit.setPort(port);
		Gateway gateway = new Gateway(backend.location);
		Captchas captchas = new Captchas(gateway);
		Accounts accounts = new Accounts(gateway, captchas);
		try {
			backend.export(kit, GatewayService.class, gateway, ServiceNames.GATEWAY_SERVICE);
			backend.export(kit, AccountService.class, accounts, ServiceNames.ACCOUNT_SERVICE);
			backend.export(kit, CaptchaService.class, captchas, ServiceNames.CAPTCHA_SERVICE);
			backend.export(kit, FaqService.class, new Faqs(faqs), ServiceNames.FAQ_SERVICE);
			backend.export(kit, FeedbackService.class, new Feedbacks(accounts), ServiceNames.FEEDBACK_SERVICE);
		} catch (UniException | IOException e) {
			backend.stop();
			throw e;
		}
		return backend;
	}

	private <T> void export(ProtocolConfig kit, Class<T> type, T ref, String path) throws UniException {
		ServiceConfig<T> service = new ServiceConfig<>();
		service.setServiceType(type);
		service.setRef(ref);
		service.setPath(path);
		service.setProtocols(Collections.singletonList(kit));
		services.add(service);
		service.export();
	}

	public void stop() {
		for (ServiceConfig<?> service : services) {
			service.unexport();
		}
		services.clear();
	}

	/** Runs until killed; the one argument, if any, is the port. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		Backend backend = start("127.0.0.1", port, Path.of(FAQS_FILE));
		Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
		System.out.println("Back-end stand-in listening on " + backend.getLocation()
				+ " (gateway, account, captcha, faq and feedback services)");
		Thread.currentThread().join();
	}
}
