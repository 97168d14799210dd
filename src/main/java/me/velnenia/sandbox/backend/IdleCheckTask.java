/*
 * While the backend runs, stops the worker if it is idle or the shared idle counter exceeds 15.
 * While the backend is stopped, restarts it once that counter exceeds 15. Always returns 0.
 */
package me.velnenia.sandbox.backend;

class IdleCheckTask extends BackTask {
	final BackService service;

	@Override
	protected Integer call() {
		if (BackendService.getInstance().isRunning()) {
			if (this.service.worker.isIdle()) {
				// Each action first resets the counter to zero; this task never increments it.
				this.service.idleCount = 0L;
				this.service.stopWorker();
			} else {
				if (this.service.idleCount > 15L) {
					this.service.idleCount = 0L;
					this.service.stopWorker();
				}
			}
		} else if (this.service.idleCount > 15L) {
			this.service.idleCount = 0L;
			BackendService.getInstance().start();
		}

		return 0;
	}

	IdleCheckTask(
			BackService service, String name) {
		super(name);
		this.service = service;
	}
}
