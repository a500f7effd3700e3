/*
 * Runs one of many small deferred jobs, chosen by kind, so a single Runnable type can be handed to
 * executors, handlers and thread loopers. Each instance holds a target and an argument whose types
 * depend on kind. The jobs cover task continuations, listener delivery, measurement service
 * startup, asset extraction loops, event dispatch and coroutine failure resumption. The
 * constructors only store the three values. run switches once on kind and casts both objects to
 * the types that case expects, so a kind that does not match the objects raises ClassCastException
 * only when run executes.
 */
package app.tasks;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.play.core.assetpacks.zzbn;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;

import androidx.emoji2.text.u_2;

import checks.Preconditions;
import callbacks.CallbackExecutor;
import holder.FlagsRequest;
import taskapi.TaskContinuationHolder;
import taskapi.OnFailureListener;
import taskapi.Task;
import taskapi.OnSuccessListener;
import taskapi.ContinuationRunner;
import taskapi.TaskExecutors;
import taskapi.Continuation;
import taskapi.TaskSource;
import taskapi.OnCompleteListener;
import listeners.ListenerHolder;
import listeners.ResultListener;
import listeners.ErrorListener;
import listeners.SuccessListener;
import taskresults.TaskResult;
import extraction.ExtractionRunner;
import extraction.ExtractionChannel;
import extraction.ExtractionTaskQueue;
import extraction.ExtractionTask;
import extraction.ExtractionDispatcher;
import extraction.ExtractionException;
import extraction.FileTask;
import extraction.ReadTask;
import extraction.ResultTask;
import extraction.WriteTask;
import extraction.DeleteTask;
import extraction.CleanupTask;
import extraction.DirectoryTask;
import extraction.CopyTask;
import extraction.ServiceIntentTask;
import providers.ExtractionState;
import providers.DispatcherHolder;
import logging.Logger;
import coroutines.ErrorLogger;
import intrinsics.CoroutineHelper;
import result.Result;
import failures.Failure;
import sync.SyncManager;
import connection.ConnectionTask;
import dispatchers.Dispatcher;
import dispatchers.Event;
import messages.Message;
import looper.ThreadLooper;
import clock.Clock;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 21 each have their own case, and any other value
     * resumes a coroutine continuation with a failure.
     */
    public final int kind;
    /**
     * Object the job acts on. Its expected type depends on kind: a Task for kinds 3, 4 and 8, a
     * ThreadLooper for 21, and a continuation for the default case.
     */
    public final Object target;
    /**
     * Second operand of the job. It is not final because kind 21 overwrites it with each task it
     * pulls from the looper.
     */
    public Object argument;

    /**
     * The two three-argument constructors store the same fields and differ only in parameter
     * order. Callers must pick the one whose order puts the right object into target and which
     * into argument.
     */
    public DispatchRunnable(Object callback, int index, Object result) {
        this.kind = index;
        this.target = callback;
        this.argument = result;
    }

    /**
     * Here the first parameter becomes argument and the second becomes target, the reverse of the
     * constructor above.
     */
    public DispatchRunnable(Object result, Object callback, int index) {
        this.kind = index;
        this.argument = result;
        this.target = callback;
    }

    /**
     * Fixes kind at 0, so running it queues the runnable on the measurement service.
     */
    public DispatchRunnable(MeasurementService callback, Runnable runnable) {
        this.kind = 0;
        this.target = callback;
        this.argument = runnable;
    }

    @Override
    public final void run() {
        int count = this.kind;
        // i is a flag in kind 2 and the count of tasks drained in kind 21.
        int i = 0;
        switch (count) {
            case 0 -> {
                MeasurementService service = (MeasurementService) this.target;
                // Initialization and the main-thread check come before the pending list is
                // touched, so the list is only created and changed on that thread.
                service.ensureInitialized();
                Runnable runnable = (Runnable) this.argument;
                service.scheduler().assertMainThread();
                // The pending list is created on first use. The runnable is appended before the
                // drain, so it is included in the same drain.
                if (service.pending == null) {
                    service.pending = new ArrayList();
                }
                service.pending.add(runnable);
                service.drainQueue();
            }
            // Builds the upload components in a fixed order. Each is started before it is stored
            // on the service, then the service is marked initialized and uploads resume.
            case 1 -> {
                MeasurementService service = (MeasurementService) this.target;
                service.scheduler().assertMainThread();
                service.eventHandler = new EventHandler(service);
                UploadManager uploadManager = new UploadManager(service);
                uploadManager.start();
                service.uploadManager = uploadManager;
                ServiceConfig serviceConfig = service.serviceConfig();
                AppMetadata metadata = service.metadata;
                // Metadata must already be present before the service config receives it.
                Preconditions.checkNotNull(metadata);
                serviceConfig.metadata = metadata;
                EventStore eventStore = new EventStore(service);
                eventStore.start();
                service.eventStore = eventStore;
                ConnectionManager connectionManager = new ConnectionManager(service);
                connectionManager.start();
                service.connectionManager = connectionManager;
                BatchScheduler batchScheduler = new BatchScheduler(service, 1);
                batchScheduler.start();
                service.batchScheduler = batchScheduler;
                SessionTracker sessionTracker = new SessionTracker(service);
                sessionTracker.start();
                service.sessionTracker = sessionTracker;
                service.clientStore = new ClientStore(service);
                // A mismatch between ready and total component counts only logs a warning, and
                // startup continues.
                if (service.componentsReady != service.componentsTotal) {
                    DiagnosticLogger diagnostics = service.diagnostics();
                    Integer ready = service.componentsReady;
                    Integer total = service.componentsTotal;
                    diagnostics.logger.warn("Not all upload components initialized", ready, total);
                }
                // Set only after every component above has been created and stored.
                service.initialized = true;
                service.scheduler().assertMainThread();
                UploadManager manager2 = service.uploadManager;
                MeasurementService.requireInitialized(manager2);
                manager2.resume();
                // A stored value of 0 counts as unset and is replaced with the current wall-clock
                // time. Any nonzero value is left as it is.
                if (service.eventStore.timer.getValue() == 0L) {
                    UploadTimer timer = service.eventStore.timer;
                    ((Clock) service.clock()).getClass();
                    timer.setValue(System.currentTimeMillis());
                }
                // Runs last, after every component exists and the timer has a value.
                service.onReady();
            }
            // The thread and initialization checks run before the interceptor is replaced.
            case 2 -> {
                // In this case argument is the dynamite service and target is the new interceptor.
                MeasurementSettings settings = ((AppMeasurementDynamiteService) this.argument).a.settings;
                MeasurementRuntime.checkComponent(settings);
                com.google.android.gms.internal.measurement.j3_2 interceptor = (com.google.android.gms.internal.measurement.j3_2) this.target;
                settings.assertMainThread();
                settings.ensureInitialized();
                // Replacing a non-null interceptor with a different non-null one fails the check.
                // Setting the first one, setting the same one again, or passing null does not. For
                // example, with interceptor A installed, passing B leaves i at 0 and checkArgument
                // rejects it, while passing A skips the check entirely.
                if (interceptor != null && interceptor != settings.interceptor) {
                    if (settings.interceptor == null) {
                        i = 1;
                    }
                    Preconditions.checkArgument("EventInterceptor already set.", i != 0);
                }
                settings.interceptor = interceptor;
            }
            case 3 -> {
                // A canceled task cancels the downstream source without calling the continuation.
                // Otherwise the continuation's return value becomes the source's result.
                Task task = (Task) this.target;
                if (task.isCanceled()) {
                    ((ContinuationRunner) this.argument).source.setCanceled();
                } else {
                    Object result;
                    try {
                        result = ((ContinuationRunner) this.argument).continuation.apply(task);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException whose cause is an Exception is unwrapped, so
                        // the source records that cause. A cause that is not an Exception, such as
                        // an Error, leaves the wrapper in place.
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationRunner) this.argument).source.setException((Exception) e.getCause());
                        } else {
                            ((ContinuationRunner) this.argument).source.setException(e);
                        }
                        // Returning here keeps setResult below from running after a failure has
                        // been recorded.
                        return;
                    } catch (Exception e) {
                        ((ContinuationRunner) this.argument).source.setException(e);
                        return;
                    }
                    ((ContinuationRunner) this.argument).source.setResult(result);
                }
            }
            // The continuation returns another Task here. The runner registers as success, failure
            // and complete listener on that task, so the outcome is forwarded later instead of in
            // this run. Unlike kind 3, cancellation of the input task is not checked first.
            case 4 -> {
                Task task = (Task) this.target;
                try {
                    task = (Task) ((ContinuationRunner) this.argument).continuation.apply(task);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.argument).source.setException((Exception) e.getCause());
                    } else {
                        ((ContinuationRunner) this.argument).source.setException(e);
                    }
                    return;
                } catch (Exception exception) {
                    ((ContinuationRunner) this.argument).source.setException(exception);
                    return;
                }

                // A null task leaves nothing to listen to, so the runner is failed with
                // NullPointerException.
                if (task == null) {
                    ((ContinuationRunner) this.argument).fail(new NullPointerException("Continuation returned null"));
                } else {
                    CallbackExecutor executor = TaskExecutors.instance;
                    task.addOnSuccessListener(executor, (ContinuationRunner) this.argument);
                    task.addOnFailureListener(executor, (ContinuationRunner) this.argument);
                    task.addOnCompleteListener(executor, (ContinuationRunner) this.argument);
                }
            }
            // The null check and the onComplete call both happen under the holder's continuation
            // lock. A listener cleared by code holding that lock is therefore not called
            // afterward.
            case 5 -> {
                synchronized (((TaskContinuationHolder) this.argument).continuation) {
                    if (((TaskContinuationHolder) this.argument).listener != null) {
                        ((OnCompleteListener) ((TaskContinuationHolder) this.argument).listener).onComplete((Task) this.target);
                    }
                }
            }
            case 6 -> deliverFailure();
            case 7 -> deliverSuccess();
            // Like kind 4, but the continuation receives the finished task's result instead of the
            // task. A CancellationException thrown by the continuation cancels the holder instead
            // of failing it.
            case 8 -> {
                Task task;
                try {
                    task = (Task) ((Continuation) ((TaskContinuationHolder) this.argument).continuation).apply(((Task) this.target).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((TaskContinuationHolder) this.argument).setException((Exception) e.getCause());
                    } else {
                        ((TaskContinuationHolder) this.argument).setException(e);
                    }
                    return;
                } catch (CancellationException e) {
                    ((TaskContinuationHolder) this.argument).onCanceled();
                    return;
                } catch (Exception e) {
                    ((TaskContinuationHolder) this.argument).setException(e);
                    return;
                }
                // As in kind 4, a null continuation result becomes a NullPointerException failure
                // on the holder.
                if (task == null) {
                    ((TaskContinuationHolder) this.argument).setException(new NullPointerException("Continuation returned null"));
                } else {
                    // The returned task reports back to the holder on all three listener paths,
                    // through the shared TaskExecutors instance.
                    CallbackExecutor executor = TaskExecutors.instance;
                    task.addOnSuccessListener(executor, (TaskContinuationHolder) this.argument);
                    task.addOnFailureListener(executor, (TaskContinuationHolder) this.argument);
                    task.addOnCompleteListener(executor, (TaskContinuationHolder) this.argument);
                }
            }
            // Runs the Callable and settles the source. Its value becomes the result and an
            // Exception becomes the failure. Any other Throwable is wrapped in RuntimeException,
            // because setException takes an Exception.
            case 9 -> {
                try {
                    ((TaskSource) this.target).setResult(((Callable) this.argument).call());
                } catch (Exception e) {
                    ((TaskSource) this.target).setException(e);
                } catch (Throwable e) {
                    ((TaskSource) this.target).setException(new RuntimeException(e));
                }
            }
            case 10 -> {
                ExtractionRunner runner = (ExtractionRunner) this.target;
                Bundle bundle = (Bundle) this.argument;
                ExtractionChannel channel = runner.channel;
                channel.getClass();
                // The extraction loop only starts when this flags query on the channel returns
                // true.
                Boolean success = (Boolean) channel.query(new FlagsRequest(channel, bundle));
                if (success) {
                    ExtractionTaskQueue taskQueue = runner.taskQueue;
                    ExtractionState state = taskQueue.state;
                    Object[] args = new Object[0];
                    u_2 logger = ExtractionTaskQueue.log;
                    logger.c("Run extractor loop", args);
                    AtomicBoolean running = taskQueue.running;
                    // compareAndSet lets only one thread run the loop at a time. A second caller
                    // logs and returns at once without waiting.
                    if (running.compareAndSet(false, true)) {
                        while (true) {
                            ExtractionTask task = null;
                            try {
                                // Tasks are pulled one at a time until the source returns null.
                                task = taskQueue.source.next();
                            } catch (ExtractionException e) {
                                logger.d("Error while getting next extraction task: %s", e.getMessage());
                                int id = e.id;
                                // A failure while fetching a task cancels and reports that task's
                                // id only when the id is 0 or more. task stays null, so the loop
                                // ends after this.
                                if (id >= 0) {
                                    ((ExtractionDispatcher) ((DispatcherHolder) state).getDispatcher()).cancel(id);
                                    taskQueue.handleFailure(id, e);
                                }
                            }

                            // Reached both when the queue is empty and after any fetch failure.
                            if (task == null) {
                                break;
                            }

                            try {
                                // Dispatches on the concrete task type. An unmatched type is only
                                // logged, and the loop moves on to the next task.
                                if (task instanceof FileTask) {
                                    taskQueue.fileHandler.handle((FileTask) task);
                                } else if (task instanceof DirectoryTask) {
                                    taskQueue.directoryHandler.handle((DirectoryTask) task);
                                } else if (task instanceof CopyTask) {
                                    taskQueue.copyHandler.handle((CopyTask) task);
                                } else if (task instanceof ReadTask) {
                                    taskQueue.readHandler.handle((ReadTask) task);
                                } else if (task instanceof WriteTask) {
                                    taskQueue.writeHandler.handle((WriteTask) task);
                                } else if (task instanceof DeleteTask) {
                                    taskQueue.deleteHandler.handle((DeleteTask) task);
                                } else {
                                    logger.d("Unknown task type: %s", task.getClass().getName());
                                }
                            } catch (Exception e) {
                                // A handler failure cancels and reports that task's id, and the
                                // loop keeps pulling further tasks.
                                logger.d("Error during extraction task: %s", e.getMessage());
                                ((ExtractionDispatcher) ((DispatcherHolder) state).getDispatcher()).cancel(task.id);
                                taskQueue.handleFailure(task.id, e);
                            }
                        }

                        // Cleared after the loop ends, so a later run can start the loop again.
                        running.set(false);
                    } else {
                        logger.g("runLoop already looping; return");
                    }
                }
            }
            case 11 -> ((ExtractionRunner) this.target).handleRequest((zzbn) this.argument);
            case 12 -> {
                // Hands the intent to the task's handler together with the task's stored context.
                ServiceIntentTask task = (ServiceIntentTask) this.target;
                Intent intent = (Intent) this.argument;
                task.handler.handle(task.context, intent);
            }
            case 13 -> {
                ResultTask task = (ResultTask) this.target;
                ReadTask readTask = (ReadTask) this.argument;
                // getClass throws NullPointerException if target is null, before the read task's
                // fields are read.
                task.getClass();
                String path = (String) readTask.path;
                long timestamp = readTask.timestamp;
                // Forwards the read task's file id, timestamp and path (cast to String) to the
                // result task's handler.
                task.handler.handle(readTask.fileId, timestamp, path);
            }
            case 14 -> {
                CleanupTask task = (CleanupTask) this.target;
                DeleteTask deleteTask = (DeleteTask) this.argument;
                task.getClass();
                String deletePath = (String) deleteTask.path;
                long deleteTimestamp = deleteTask.timestamp;
                // Same forwarding as kind 13, taking the fields from a delete task and calling the
                // cleanup task's handler.
                task.handler.handle(deleteTask.fileId, deleteTimestamp, deletePath);
            }
            // Kinds 15 to 17 deliver a TaskResult through a ListenerHolder, each under the
            // holder's lock.
            case 15 -> dispatchResult();
            case 16 -> dispatchException();
            case 17 -> dispatchValue();
            case 18 -> {
                // Here argument is the sync manager and target is the connection task.
                SyncManager.sync((SyncManager) this.argument, (ConnectionTask) this.target);
            }
            // Kinds 19 and 20 swap roles. For 19, argument is the dispatcher and target the event.
            // For 20, target is the dispatcher and argument the message.
            case 19 -> ((Dispatcher) this.argument).dispatch((Event) this.target, Unit.INSTANCE);
            case 20 -> ((Dispatcher) this.target).dispatch((Message) this.argument, Unit.INSTANCE);
            case 21 -> {
                // Drains a ThreadLooper. It runs the current task, then keeps pulling queued tasks
                // and stores each one in argument before running it.
                ThreadLooper looper = (ThreadLooper) this.target;
                do {
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable t) {
                        // A throwing task is logged and does not stop the drain.
                        Logger.logException(ErrorLogger.instance, t);
                    }

                    AtomicIntegerFieldUpdater updater = ThreadLooper.updater;
                    Runnable nextTask = looper.pollTask();
                    // An empty queue ends the drain on this thread.
                    if (nextTask == null) {
                        break;
                    }
                    // Counts tasks pulled after the first. While the count is below 16 the drain
                    // continues without checking the executor.
                    i++;
                    this.argument = nextTask;
                    if (i < 16) {
                        continue;
                    }
                    // From the 16th pulled task onward, a busy executor gets this runnable
                    // resubmitted with the next task already in argument, and this thread stops.
                    // Otherwise the drain continues, and the same check repeats before every later
                    // task. For example, with 20 queued tasks and a busy executor, this run
                    // handles 16 and the resubmitted run starts at the 17th with its count back at
                    // 0.
                    if (looper.executor.isBusy()) {
                        looper.executor.execute(looper, (Runnable) this);
                        break;
                    }
                } while (true);
            }
            default -> {
                // The target continuation is intercepted first, then resumed with a failure built
                // from the argument exception.
                coroutines.Continuation continuation = CoroutineHelper.intercept((coroutines.Continuation) this.target);
                Exception exception = (Exception) this.argument;
                Result.ResultFactory factory = Result.factory;
                continuation.resumeWith(Failure.createFailure(exception));
            }
        }
    }

    /**
     * Passes the finished task's exception to the failure listener under the holder's lock.
     * Nothing happens when no listener is set, and checkNotNull guards against passing a null
     * exception.
     */
    private final void deliverFailure() {
        synchronized (((TaskContinuationHolder) this.argument).continuation) {
            if (((TaskContinuationHolder) this.argument).listener != null) {
                OnFailureListener failureListener = (OnFailureListener) ((TaskContinuationHolder) this.argument).listener;
                Exception exception = ((Task) this.target).getException();
                Preconditions.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    /**
     * Passes the finished task's result to the success listener under the holder's lock, skipping
     * delivery when the listener is null.
     */
    private final void deliverSuccess() {
        synchronized (((TaskContinuationHolder) this.argument).continuation) {
            if (((TaskContinuationHolder) this.argument).listener != null) {
                ((OnSuccessListener) ((TaskContinuationHolder) this.argument).listener).onSuccess(((Task) this.target).getResult());
            }
        }
    }

    /**
     * Passes the whole TaskResult to the result listener under the holder's lock, when a listener
     * is set.
     */
    private final void dispatchResult() {
        synchronized (((ListenerHolder) this.argument).lock) {
            if (((ListenerHolder) this.argument).listener != null) {
                ((ResultListener) ((ListenerHolder) this.argument).listener).onResult((TaskResult) this.target);
            }
        }
    }

    /**
     * Passes only the TaskResult's exception to the error listener under the holder's lock, when a
     * listener is set.
     */
    private final void dispatchException() {
        synchronized (((ListenerHolder) this.argument).lock) {
            if (((ListenerHolder) this.argument).listener != null) {
                ((ErrorListener) ((ListenerHolder) this.argument).listener).onError(((TaskResult) this.target).getException());
            }
        }
    }

    /**
     * Passes only the TaskResult's value to the success listener under the holder's lock, when a
     * listener is set.
     */
    private final void dispatchValue() {
        synchronized (((ListenerHolder) this.argument).lock) {
            if (((ListenerHolder) this.argument).listener != null) {
                ((SuccessListener) ((ListenerHolder) this.argument).listener).onSuccess(((TaskResult) this.target).getValue());
            }
        }
    }
}
