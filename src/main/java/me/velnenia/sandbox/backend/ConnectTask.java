package me.velnenia.sandbox.backend;

class ConnectTask extends BackTask {
	final BackService service;
	final String settingName;
	final String value;
	final boolean restricted;

	/**
	 * Forwards the stored setting's name, value and flag to the worker unchanged, and always
	 * reports 0.
	 */
	@Override
	protected Integer call() {
		this.service.worker
				.connect(this.settingName, this.value,
						this.restricted);
		return 0;
	}

	ConnectTask(
			BackService service, String name,
			String settingName, String value, boolean restricted) {
		super(name);
		this.service = service;
		this.settingName = settingName;
		this.value = value;
		this.restricted = restricted;
	}
}
