/*
 * Tests the catalog screens, ingredients, açaí sizes and products, by driving the activities
 * through the Telas helpers and then reading the DAOs directly to confirm what was stored. The
 * counts asserted here imply seeded data: 27 ingredients, 6 product categories, 30 tables
 * elsewhere, and no sizes. Each test depends on starting from that seeded state. The pesquisar
 * helper searches a list screen and hands back its ListView, which the tests reuse after an edit
 * by searching again.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.abrirMenu;
import static principal.rodsoftware.br.com.comandafacil.Telas.digitar;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.seguir;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocarLinha;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import principal.rodsoftware.DAO.CategoriaProdutoDAO;
import principal.rodsoftware.DAO.IngredientesDAO;
import principal.rodsoftware.DAO.ProdutosDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Modelo.Ingredientes;
import principal.rodsoftware.Modelo.Produtos;
import principal.rodsoftware.Modelo.Tamanho_Acai;

/** Catálogo: ingredientes, tamanhos de açaí e produtos, e as contagens do menu. */
@RunWith(RobolectricTestRunner.class)
public class CadastroCatalogoTest {

    @Test
    public void ingredienteNovoEntraNaContagemDoMenu() {
        // The menu is built through a controller rather than the helper so its lifecycle can be
        // driven later. Its welcome dialog is dismissed first, so that later dialogo() calls refer
        // to the ingredient dialogs.
        ActivityController<MenuPrincipal> menu = Robolectric.buildActivity(MenuPrincipal.class).setup();
        dialogo().dismiss();
        tocar(menu.get(), R.id.layoutMenu_Ingredientes);
        // Moves the menu to the stopped state while the other screens are on top, as happens when
        // the user navigates away from it.
        menu.pause().stop();
        tocar(seguir(OpcoesIngredientes.class), R.id.layoutOpIng_Novo);
        CadastrarIngredientes cadastro = seguir(CadastrarIngredientes.class);
        digitar(cadastro, R.id.campoCadProduto_Ingrediente, "Castanha");
        digitar(cadastro, R.id.campoCadProduto_Descricao, "fatiado");
        digitar(cadastro, R.id.campoCadProduto_Valor, "2.5");
        tocar(cadastro, R.id.layoutCadIng_Salvar);
        assertEquals("Salvo com sucesso!", texto(dialogo(), R.id.customMsgSimNao_Titulo));
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Nao);
        assertTrue(cadastro.isFinishing());

        // Bringing the menu back through restart, start and resume makes it show the count again;
        // 28 is the 27 seeded ingredients plus "Castanha".
        menu.restart().start().resume();
        assertEquals("28 Ingredientes", texto(menu.get(), R.id.campoMenu_QtdIng));
        // The name is stored in uppercase, but the description keeps the text as typed, "fatiado".
        ArrayList<Ingredientes> salvos = new IngredientesDAO(cadastro).Lista_Ingredientes("CASTANHA");
        assertEquals(1, salvos.size());
        assertEquals(2.5, salvos.get(0).getValor(), 0);
        assertEquals("fatiado", salvos.get(0).getDescricao());
    }

    @Test
    public void ingredientePesquisaEditaEDeleta() {
        tocar(abrirMenu(), R.id.layoutMenu_Ingredientes);
        tocar(seguir(OpcoesIngredientes.class), R.id.layoutOpIng_Listar);
        ListarIngredientes lista = seguir(ListarIngredientes.class);
        // "jujuba" must match exactly one seeded ingredient, whose stored value is 0.0.
        ListView linhas = pesquisar(lista, R.id.campoListIng_CampoPes, R.id.imgListIng_Pesquisar,
                R.id.listListIng_Lista, "jujuba");
        tocarLinha(linhas, 0);
        assertEquals("JUJUBA", texto(dialogo(), R.id.campoOpIng_Ing));
        tocar(dialogo(), R.id.layoutOpIng_Editar);
        CadastrarIngredientes edicao = seguir(CadastrarIngredientes.class);
        assertEquals("JUJUBA", texto(edicao, R.id.campoCadProduto_Ingrediente));
        assertEquals("0.0", texto(edicao, R.id.campoCadProduto_Valor));
        digitar(edicao, R.id.campoCadProduto_Valor, "1.75");
        tocar(edicao, R.id.layoutCadIng_Salvar);
        assertEquals("Editado com sucesso!", ShadowToast.getTextOfLatestToast());
        assertEquals(1.75, new IngredientesDAO(lista).Lista_Ingredientes("JUJUBA").get(0).getValor(), 0);

        // Tapping the search icon again refreshes the list with the edited row before it is
        // deleted.
        tocar(lista, R.id.imgListIng_Pesquisar);
        tocarLinha(linhas, 0);
        tocar(dialogo(), R.id.layoutOpIng_Deletar);
        assertEquals("Deletar Ingrediente", texto(dialogo(), R.id.customMsgSimNao_Titulo));
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        assertEquals("Ingrediente foi excluído!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, linhas.getCount());
        // 26 is the 27 seeded ingredients minus JUJUBA.
        assertEquals(26, new IngredientesDAO(lista).Quantidade_Ingredientes());
    }

    @Test
    public void tamanhoNovoPesquisaEditaEDeleta() {
        tocar(abrirMenu(), R.id.layoutMenu_Tamanhos);
        OpcoesTamanhosAcai opcoes = seguir(OpcoesTamanhosAcai.class);
        tocar(opcoes, R.id.layoutOpTamanho_Novo);
        CadastrarTamanhos cadastro = seguir(CadastrarTamanhos.class);
        digitar(cadastro, R.id.campoTamAcai_Tamanho, "500 ml");
        digitar(cadastro, R.id.campoTamAcai_Valor, "15");
        digitar(cadastro, R.id.campoTamAcai_ValorCusto, "6");
        tocar(cadastro, R.id.layoutTamAcai_Salvar);
        assertEquals("Salvo com sucesso!", texto(dialogo(), R.id.customMsgSimNao_Titulo));
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Nao);

        tocar(opcoes, R.id.layoutOpTamanho_Listar);
        ListarTamanhos lista = seguir(ListarTamanhos.class);
        // Searching "500" finds the new size, whose name is stored in uppercase as "500 ML".
        ListView linhas = pesquisar(lista, R.id.campoListaTamanho_Pesquisar, R.id.imgListaTamanho_Pesquisar,
                R.id.listListaTamanho_Lista, "500");
        tocarLinha(linhas, 0);
        assertEquals("500 ML", texto(dialogo(), R.id.campoOpTamanho_Tamanho));
        tocar(dialogo(), R.id.layoutOpTamanho_Editar);
        CadastrarTamanhos edicao = seguir(CadastrarTamanhos.class);
        assertEquals("15.0", texto(edicao, R.id.campoTamAcai_Valor));
        assertEquals("6.0", texto(edicao, R.id.campoTamAcai_ValorCusto));
        // Only the cost changes, so the check confirms that the value stays 15.0 and the cost
        // becomes 7.0.
        digitar(edicao, R.id.campoTamAcai_ValorCusto, "7");
        tocar(edicao, R.id.layoutTamAcai_Salvar);
        assertEquals("Editado com sucesso!", ShadowToast.getTextOfLatestToast());
        Tamanho_Acai salvo = new TamanhosDAO(lista).Lista_Tamanhos("500").get(0);
        assertEquals(15.0, salvo.getValor(), 0);
        assertEquals(7.0, salvo.getValor_Custo(), 0);

        tocar(lista, R.id.imgListaTamanho_Pesquisar);
        tocarLinha(linhas, 0);
        tocar(dialogo(), R.id.layoutOpTamanho_Deletar);
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        assertEquals("Tamanho foi excluído!", ShadowToast.getTextOfLatestToast());
        // A count of 0 after one create and one delete means the sizes table starts empty.
        assertEquals(0, new TamanhosDAO(lista).Quantidade_Tamanhos());
    }

    @Test
    public void tamanhoSemCustoEhRecusado() {
        tocar(abrirMenu(), R.id.layoutMenu_Tamanhos);
        tocar(seguir(OpcoesTamanhosAcai.class), R.id.layoutOpTamanho_Novo);
        CadastrarTamanhos cadastro = seguir(CadastrarTamanhos.class);
        digitar(cadastro, R.id.campoTamAcai_Tamanho, "300 ml");
        digitar(cadastro, R.id.campoTamAcai_Valor, "10");
        tocar(cadastro, R.id.layoutTamAcai_Salvar);

        assertEquals("Preencha o campo Valor de Custo!", ShadowToast.getTextOfLatestToast());
        assertFalse(cadastro.isFinishing());
        assertEquals(0, new TamanhosDAO(cadastro).Quantidade_Tamanhos());
    }

    @Test
    public void produtoNovoComCategoriaNovaEDuplicadaRecusada() {
        tocar(abrirMenu(), R.id.layoutMenu_Produtos);
        tocar(seguir(OpcoesProdutos.class), R.id.layoutOpProdutos_Novo);
        CadastrarProdutos cadastro = seguir(CadastrarProdutos.class);
        tocar(cadastro, R.id.imgProdutos_Categoria);
        // The category picker is a dialog on top of the product form, with its own add field,
        // search field and list.
        Dialog categorias = dialogo();

        digitar(categorias, R.id.campoSelectCateg_Add, "Lanches");
        tocar(categorias, R.id.imgSelectCateg_Add);
        assertEquals("Categoria cadastrada com sucesso!\nLANCHES", ShadowToast.getTextOfLatestToast());
        // SUCOS already exists among the seeded categories, so adding "sucos" is refused with a
        // duplicate message.
        digitar(categorias, R.id.campoSelectCateg_Add, "sucos");
        tocar(categorias, R.id.imgSelectCateg_Add);
        assertEquals("Esta categoria já existe!\nSUCOS", ShadowToast.getTextOfLatestToast());
        // 7 is the 6 seeded categories plus LANCHES; the refused duplicate adds nothing.
        assertEquals(7, new CategoriaProdutoDAO(cadastro).Quantidade_Categoria());

        ListView linhas = categorias.findViewById(R.id.listSelectCateg_Lista);
        digitar(categorias, R.id.campoSelectCateg_Pes, "lanch");
        tocar(categorias, R.id.imgSelectCateg_Pes);
        assertEquals(1, linhas.getCount());
        // Picking the single row closes the picker and copies the category name into the product
        // form.
        tocarLinha(linhas, 0);
        assertFalse(categorias.isShowing());
        assertEquals("LANCHES", texto(cadastro, R.id.campoProdutos_Categoria));

        digitar(cadastro, R.id.campoProdutos_Produto, "X-Salada");
        digitar(cadastro, R.id.campoProdutos_Valor, "12");
        digitar(cadastro, R.id.campoCadProdutos_ValorCusto, "7");
        tocar(cadastro, R.id.layoutProdutos_Salvar);
        assertEquals("Salvo com sucesso!", texto(dialogo(), R.id.customMsgSimNao_Titulo));
        // The product is looked up by its uppercase name and carries the chosen category, value
        // and cost.
        Produtos salvo = new ProdutosDAO(cadastro).Lista_Produtos_Por_Nome("X-SALADA").get(0);
        assertEquals("LANCHES", salvo.getCategoria());
        assertEquals(12.0, salvo.getValor(), 0);
        assertEquals(7.0, salvo.getValor_Custo(), 0);
    }

    /** Digita no campo de pesquisa, toca na lupa e espera uma só linha. */
    private static ListView pesquisar(Activity tela, int campo, int lupa, int lista, String texto) {
        digitar(tela, campo, texto);
        tocar(tela, lupa);
        ListView linhas = tela.findViewById(lista);
        assertEquals(1, linhas.getCount());
        return linhas;
    }
}
