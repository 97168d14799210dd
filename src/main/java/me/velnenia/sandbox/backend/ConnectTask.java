package me.velnenia.sandbox.backend;

class ConnectTask extends BackTask {
	final BackService service;
	final String target;
	final String extra;
	final boolean flag;

	/**
	 * Forwards the stored target, extra and flag to the worker unchanged, and always reports 0.
	 */
	@Override
	protected Integer call() {
		this.service.worker
				.connect(this.target, this.extra,
						this.flag);
		return 0;
	}

	ConnectTask(
			BackService service, String name,
			String target, String extra, boolean flag) {
		super(name);
		this.service = service;
		this.target = target;
		this.extra = extra;
		this.flag = flag;
	}
}
