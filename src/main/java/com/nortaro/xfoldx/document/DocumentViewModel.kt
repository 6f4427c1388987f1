/*
 * Holds a document repository, new by default, and the documents LiveData that the document screen
 * observes.
 */
package com.nortaro.xfoldx.document

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.files.DocumentRepository
import java.io.File

class DocumentViewModel(val repository: DocumentRepository = DocumentRepository()) :
    ViewModel() {
    var documents = MutableLiveData<List<File>>()
}
