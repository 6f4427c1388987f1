package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(val inflate:(LayoutInflater, ViewGroup?, Boolean) -> VB):BaseFragment(){

   /**
    * Non-null only between onCreateView and onDestroyView.
    */
   var binding:VB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       // attachToRoot is false because the fragment manager attaches the returned view.
       binding = inflate(inflater,container,false)
        // Runs after binding is assigned, so setupView can use it.
        setupView()
      return binding!!.root
    }


    abstract fun setupView()

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }



}
