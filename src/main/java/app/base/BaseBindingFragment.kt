/*
 * Gives fragments a view binding that exists only while the fragment's view does. The
 * constructor's inflate function builds the binding in onCreateView, setupView then runs against
 * it, and onDestroyView clears it.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(val inflate:(LayoutInflater, ViewGroup?, Boolean) -> VB):BaseFragment(){

   private var _binding:VB? = null

   /**
    * Set only between onCreateView and onDestroyView; reading it outside throws.
    */
   val binding:VB get() = _binding!!

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       // attachToParent is false because the fragment manager attaches the returned root itself.
       _binding = inflate(inflater,container,false)
        setupView()
      return binding.root
    }


    abstract fun setupView()

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



}
