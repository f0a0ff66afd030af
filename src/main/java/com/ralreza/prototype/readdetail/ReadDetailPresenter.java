/*
 * Wraps the two reading-task calls on HttpClient: a GET of read/task and a POST of read/submit.
 * Each passes one query parameter and forwards the parsed reply or the error to the view.
 */
package com.ralreza.prototype.readdetail;

import com.ralreza.library.util.HttpClient;
import com.ralreza.prototype.data.proto.ReadTaskProto.ReadingTask;
import com.ralreza.prototype.data.proto.ReadTaskProto.SubmitTaskResponse;
import com.ralreza.prototype.ui.presenter.UiPresenter;

import java.util.Collections;

/**
 * Asks the API for the reading task of an item, and submits a task once it has been read.
 */
public class ReadDetailPresenter extends UiPresenter<ReadDetailContact.View> implements ReadDetailContact.Presenter {
    private final HttpClient httpClient;

    public ReadDetailPresenter(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public void getTask(int itemId) {
        httpClient.get("read/task", Collections.singletonMap("item_id", itemId), ReadingTask.parser(), (task, error) -> {
            // The callback runs later on the main thread; if the view was detached by then, the
            // reply is dropped.
            if (view != null) {
                view.onItem(task, error);
            }
        });
    }

    @Override
    public void submit(int taskId) {
        httpClient.post("read/submit", Collections.singletonMap("task_id", taskId), SubmitTaskResponse.parser(), (response, error) -> {
            if (view != null) {
                view.onTaskResponse(response, error);
            }
        });
    }
}
