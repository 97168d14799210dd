package me.velnenia.sandbox.backend;

class UpdateTask extends BackTask {
	final BackService service;
	final String packageName;
	final int uid;
	final int flags;

	/**
	 * Hands the package name, its uid and its list flags to the worker; the result is always 0.
	 */
	@Override
	protected Integer call() {
		this.service.worker.update(this.packageName,
				this.uid, this.flags);
		return 0;
	}

	UpdateTask(
			BackService service, String name, String packageName,
			int uid, int flags) {
		super(name);
		this.service = service;
		this.packageName = packageName;
		this.uid = uid;
		this.flags = flags;
	}
}
