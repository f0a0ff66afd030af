package com.ralreza.prototype.readdetail;

import com.ralreza.prototype.BasePresenter;
import com.ralreza.prototype.BaseView;
import com.ralreza.prototype.data.proto.ReadTaskProto;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 11}, bv = {1, 0, 2}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0002\u0003\u00a8\u0006\u0004", d2 = {"Lcom/ralreza/prototype/readdetail/ReadDetailContact;", "", "Presenter", "View", "app_shiszRelease"})
public interface ReadDetailContact {

    @Metadata(k = 1, mv = {1, 1, 11}, bv = {1, 0, 2}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H&J\u0010\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H&\u00a8\u0006\b", d2 = {"Lcom/ralreza/prototype/readdetail/ReadDetailContact$Presenter;", "Lcom/ralreza/prototype/BasePresenter;", "Lcom/ralreza/prototype/readdetail/ReadDetailContact$View;", "getTask", "", "id", "", "submit", "app_shiszRelease"})
    interface Presenter extends BasePresenter<View> {

        void getTask(int itemId);

        void submit(int taskId);
    }

    @Metadata(k = 1, mv = {1, 1, 11}, bv = {1, 0, 2}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u001c\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&J\u001c\u0010\t\u001a\u00020\u00042\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&\u00a8\u0006\f", d2 = {"Lcom/ralreza/prototype/readdetail/ReadDetailContact$View;", "Lcom/ralreza/prototype/BaseView;", "Lcom/ralreza/prototype/readdetail/ReadDetailContact$Presenter;", "onItem", "", "item", "Lcom/ralreza/prototype/data/proto/ReadTaskProto$ReadingTask;", "exception", "Ljava/lang/Exception;", "onTaskResponse", "response", "Lcom/ralreza/prototype/data/proto/ReadTaskProto$SubmitTaskResponse;", "app_shiszRelease"})
    interface View extends BaseView<Presenter> {

        void onItem(@Nullable ReadTaskProto.ReadingTask item, @Nullable Exception exception);

        void onTaskResponse(@Nullable ReadTaskProto.SubmitTaskResponse response, @Nullable Exception exception);
    }
}
