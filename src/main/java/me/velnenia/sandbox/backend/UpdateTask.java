package me.velnenia.sandbox.backend;

class UpdateTask extends BackTask {
	final BackService service;
	final String packageName;
	final int start;
	final int end;

	/**
	 * Hands the package name and the start/end range to the worker; the result is always 0.
	 */
	@Override
	protected Integer call() {
		this.service.worker.update(this.packageName,
				this.start, this.end);
		return 0;
	}

	UpdateTask(
			BackService service, String name, String s,
			int start, int end) {
		super(name);
		this.service = service;
		this.packageName = s;
		this.start = start;
		this.end = end;
	}
}
